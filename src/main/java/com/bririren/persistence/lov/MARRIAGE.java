/*
 * Selects marriageId and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MARRIAGE extends LOVDatabaseBufferingThread {

    public MARRIAGE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "marriageId",
            "name"
        };
    }
}
