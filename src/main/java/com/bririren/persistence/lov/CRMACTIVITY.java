/*
 * Selects activityId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMACTIVITY extends LOVDatabaseBufferingThread {

    public CRMACTIVITY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "activityId",
            "name"
        };
    }
}
