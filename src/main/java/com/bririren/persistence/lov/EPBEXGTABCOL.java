/*
 * Selects only the single field tableName, with no criteria or organisation settings applied.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPBEXGTABCOL extends LOVDatabaseBufferingThread {

    public EPBEXGTABCOL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "tableName"
        };
    }
}
