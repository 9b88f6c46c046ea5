/*
 * Configures the inherited lookup with asegId and asegName, setting neither orgFiltered nor any
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SEGAMOUNT extends LOVDatabaseBufferingThread {

    public SEGAMOUNT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "asegId",
            "asegName"
        };
    }
}
