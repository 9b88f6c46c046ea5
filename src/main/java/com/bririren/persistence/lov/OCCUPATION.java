/*
 * Selects occupationId and name of every row. No organisation, status or record condition is
 * added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class OCCUPATION extends LOVDatabaseBufferingThread {

    public OCCUPATION(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "occupationId",
            "name"
        };
    }
}
