/*
 * Sets the same three fields as STKCAT8 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT8CROSSORG extends LOVDatabaseBufferingThread {

    public STKCAT8CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name",
            "cat7Id"
        };
    }
}
