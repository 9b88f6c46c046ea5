/*
 * Sets the same two fields as STKATTR4 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR4CROSSORG extends LOVDatabaseBufferingThread {

    public STKATTR4CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr4Id",
            "name"
        };
    }
}
