/*
 * Sets the same three fields as STKCAT6 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT6CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT6CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name",
            "cat5Id"
        };
    }
}
