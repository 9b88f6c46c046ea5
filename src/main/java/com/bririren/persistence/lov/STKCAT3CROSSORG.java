/*
 * Sets the same three fields as STKCAT3 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT3CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT3CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name",
            "cat2Id"
        };
    }
}
