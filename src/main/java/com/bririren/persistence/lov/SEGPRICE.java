/*
 * Configures the inherited lookup with psegId and psegName, setting neither orgFiltered nor any
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SEGPRICE extends LOVDatabaseBufferingThread {

    public SEGPRICE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "psegId",
            "psegName"
        };
    }
}
