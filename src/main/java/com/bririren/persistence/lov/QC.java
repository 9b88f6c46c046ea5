/*
 * Configures a list-of-values source that selects qcId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class QC extends LOVDatabaseBufferingThread {

    public QC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "qcId",
            "name"
        };
    }
}
