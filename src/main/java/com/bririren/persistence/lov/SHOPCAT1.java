/*
 * Configures the inherited lookup for a Block with cat1Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT1 extends LOVDatabaseBufferingThread {

    public SHOPCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
