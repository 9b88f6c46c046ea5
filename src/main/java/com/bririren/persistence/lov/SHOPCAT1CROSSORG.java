/*
 * Sets the same two fields as SHOPCAT1 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT1CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT1CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
