/*
 * Sets up a lookup that selects tradeId and name and adds no criteria of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TRADE extends LOVDatabaseBufferingThread {

    public TRADE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "tradeId",
            "name"
        };
    }
}
