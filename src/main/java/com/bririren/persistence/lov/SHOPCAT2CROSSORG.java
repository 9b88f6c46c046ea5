/*
 * Sets the same two fields as SHOPCAT2 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT2CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT2CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
