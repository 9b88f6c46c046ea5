/*
 * Sets up a lookup that selects tradeId and name and adds no criteria, just as TRADE does.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TRADECROSSORG extends LOVDatabaseBufferingThread {

    public TRADECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "tradeId",
            "name"
        };
    }
}
