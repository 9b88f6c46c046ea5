/*
 * Selects glaccgroupId, name and accType, with no criteria or organisation settings applied.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class GLACCGROUP extends LOVDatabaseBufferingThread {

    public GLACCGROUP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "glaccgroupId",
            "name",
            "accType"
        };
    }
}
