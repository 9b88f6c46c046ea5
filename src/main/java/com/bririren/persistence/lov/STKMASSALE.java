/*
 * Sets up a lookup for the given block that selects stkmassaleId and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKMASSALE extends LOVDatabaseBufferingThread {

    public STKMASSALE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkmassaleId",
            "name"
        };
    }
}
