/*
 * Configures the inherited lookup for a Block with cat5Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT5 extends LOVDatabaseBufferingThread {

    public SHOPCAT5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name"
        };
    }
}
