/*
 * Selects dlytypeId and name, the same pair as DLYTYPE, with no criteria and no organisation flag
 * set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DLYTYPECROSSORG extends LOVDatabaseBufferingThread {

    public DLYTYPECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dlytypeId",
            "name"
        };
    }
}
