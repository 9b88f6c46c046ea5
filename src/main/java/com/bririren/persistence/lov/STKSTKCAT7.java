/*
 * Sets up a lookup for the given block that selects cat7Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT7 extends LOVDatabaseBufferingThread {

    public STKSTKCAT7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name"
        };
    }
}
