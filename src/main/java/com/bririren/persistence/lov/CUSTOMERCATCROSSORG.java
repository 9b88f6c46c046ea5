/*
 * Selects customercatId and name as CUSTOMERCAT does, but sets no orgFiltered flag or criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCATCROSSORG extends LOVDatabaseBufferingThread {

    public CUSTOMERCATCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "customercatId",
            "name"
        };
    }
}
