/*
 * Sets the same two fields as SHOPCAT7 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT7CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT7CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name"
        };
    }
}
