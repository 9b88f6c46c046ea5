/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, undoId and
 * then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class UNDOPOSTREASON extends LOVDatabaseBufferingThread {

    public UNDOPOSTREASON(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "undoId",
            "name"
        };
    }
}
