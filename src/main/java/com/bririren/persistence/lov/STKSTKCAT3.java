/*
 * Sets up a lookup for the given block that selects cat3Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT3 extends LOVDatabaseBufferingThread {

    public STKSTKCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
