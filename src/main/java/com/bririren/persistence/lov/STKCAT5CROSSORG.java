/*
 * Sets the same three fields as STKCAT5 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT5CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT5CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name",
            "cat4Id"
        };
    }
}
