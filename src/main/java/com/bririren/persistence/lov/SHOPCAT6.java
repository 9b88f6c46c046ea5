/*
 * Configures the inherited lookup for a Block with cat6Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT6 extends LOVDatabaseBufferingThread {

    public SHOPCAT6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name"
        };
    }
}
