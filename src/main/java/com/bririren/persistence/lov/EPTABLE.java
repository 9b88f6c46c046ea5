/*
 * Selects only the single field tableName, the same setup as EPBEXGTABCOL.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPTABLE extends LOVDatabaseBufferingThread {

    public EPTABLE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "tableName"
        };
    }
}
