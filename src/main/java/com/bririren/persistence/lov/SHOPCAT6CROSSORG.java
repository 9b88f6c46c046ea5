/*
 * Sets the same two fields as SHOPCAT6 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT6CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT6CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name"
        };
    }
}
