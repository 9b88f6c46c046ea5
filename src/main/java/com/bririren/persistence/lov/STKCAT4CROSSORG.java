/*
 * Sets the same three fields as STKCAT4 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT4CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT4CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name",
            "cat3Id"
        };
    }
}
