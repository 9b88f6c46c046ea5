/*
 * Configures a list-of-values source that selects faultId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class QCFAULT extends LOVDatabaseBufferingThread {

    public QCFAULT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "faultId",
            "name"
        };
    }
}
