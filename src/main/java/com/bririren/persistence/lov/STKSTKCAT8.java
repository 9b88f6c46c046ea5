/*
 * Sets up a lookup for the given block that selects cat8Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT8 extends LOVDatabaseBufferingThread {

    public STKSTKCAT8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name"
        };
    }
}
