/*
 * Sets the same two fields as SHOPCAT8 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT8CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT8CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name"
        };
    }
}
