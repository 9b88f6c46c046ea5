/*
 * Selects customercatId and name with orgFiltered on; CUSTOMERCATCROSSORG has the same fields
 * without the flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "customercatId",
            "name"
        };
        super.orgFiltered = true;
    }
}
