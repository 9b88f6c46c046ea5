/*
 * Sets the same three fields as STKCAT7 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT7CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT7CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name",
            "cat6Id"
        };
    }
}
