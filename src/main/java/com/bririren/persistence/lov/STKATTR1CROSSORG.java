/*
 * Sets the same two fields as STKATTR1 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR1CROSSORG extends LOVDatabaseBufferingThread {

    public STKATTR1CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr1Id",
            "name"
        };
    }
}
