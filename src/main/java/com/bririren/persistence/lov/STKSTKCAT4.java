/*
 * Sets up a lookup for the given block that selects cat4Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT4 extends LOVDatabaseBufferingThread {

    public STKSTKCAT4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name"
        };
    }
}
