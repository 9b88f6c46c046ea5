/*
 * Sets the same two fields as SHOPCAT5 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT5CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT5CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name"
        };
    }
}
