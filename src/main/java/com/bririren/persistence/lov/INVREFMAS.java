/*
 * Selects ref and type with no criteria, so the TYPE column is not restricted.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVREFMAS extends LOVDatabaseBufferingThread {

    public INVREFMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
    }
}
