/*
 * Sets the same two fields as STKATTR5 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR5CROSSORG extends LOVDatabaseBufferingThread {

    public STKATTR5CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr5Id",
            "name"
        };
    }
}
