/*
 * Configures a list-of-values source that selects processId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class QCPROCESS extends LOVDatabaseBufferingThread {

    public QCPROCESS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "processId",
            "name"
        };
    }
}
