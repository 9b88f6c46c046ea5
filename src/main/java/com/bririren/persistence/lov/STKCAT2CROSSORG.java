/*
 * Sets the same three fields as STKCAT2 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT2CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT2CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name",
            "cat1Id"
        };
    }
}
