/*
 * Selects cat6Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT6 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
