/*
 * Selects ref and type for the Block, with no TYPE criterion, unlike the numbered INVREFMAS
 * classes.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVATTRREFMAS extends LOVDatabaseBufferingThread {

    public INVATTRREFMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
    }
}
