/*
 * Selects matintypeId and description of every row. No organisation, status or record condition is
 * added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MATINTYPE extends LOVDatabaseBufferingThread {

    public MATINTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "matintypeId",
            "description"
        };
    }
}
