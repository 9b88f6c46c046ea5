/*
 * Selects leadratingId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEADRATING extends LOVDatabaseBufferingThread {

    public CRMLEADRATING(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "leadratingId",
            "name"
        };
    }
}
