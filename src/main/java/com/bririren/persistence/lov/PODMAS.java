/*
 * Configures a list-of-values source that selects podId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PODMAS extends LOVDatabaseBufferingThread {

    public PODMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "podId",
            "name"
        };
    }
}
