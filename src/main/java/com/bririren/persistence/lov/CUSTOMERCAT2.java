/*
 * Selects cat2Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT2 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
