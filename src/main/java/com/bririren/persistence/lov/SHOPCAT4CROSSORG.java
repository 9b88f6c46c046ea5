/*
 * Sets the same two fields as SHOPCAT4 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT4CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT4CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name"
        };
    }
}
