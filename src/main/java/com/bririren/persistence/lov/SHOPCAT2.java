/*
 * Configures the inherited lookup for a Block with cat2Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT2 extends LOVDatabaseBufferingThread {

    public SHOPCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
