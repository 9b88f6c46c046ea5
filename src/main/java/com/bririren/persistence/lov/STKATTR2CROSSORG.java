/*
 * Sets the same two fields as STKATTR2 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR2CROSSORG extends LOVDatabaseBufferingThread {

    public STKATTR2CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2Id",
            "name"
        };
    }
}
