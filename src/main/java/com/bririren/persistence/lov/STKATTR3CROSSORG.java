/*
 * Sets the same two fields as STKATTR3 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR3CROSSORG extends LOVDatabaseBufferingThread {

    public STKATTR3CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr3Id",
            "name"
        };
    }
}
