/*
 * Configures a list-of-values source that selects qtyareaId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class QTYAREA extends LOVDatabaseBufferingThread {

    public QTYAREA(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "qtyareaId",
            "name"
        };
    }
}
