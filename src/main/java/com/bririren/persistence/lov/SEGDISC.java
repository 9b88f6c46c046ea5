/*
 * Configures the inherited lookup with dsegId and dsegName, setting neither orgFiltered nor any
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SEGDISC extends LOVDatabaseBufferingThread {

    public SEGDISC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dsegId",
            "dsegName"
        };
    }
}
