/*
 * Selects dlycodeId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DLYCODE extends LOVDatabaseBufferingThread {

    public DLYCODE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dlycodeId",
            "name"
        };
    }
}
