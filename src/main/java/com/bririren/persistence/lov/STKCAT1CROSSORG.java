/*
 * Sets the same two fields as STKCAT1 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT1CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT1CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
