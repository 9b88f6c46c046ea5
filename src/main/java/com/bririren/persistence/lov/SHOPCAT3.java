/*
 * Configures the inherited lookup for a Block with cat3Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT3 extends LOVDatabaseBufferingThread {

    public SHOPCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
