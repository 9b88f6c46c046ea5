/*
 * Selects cat5Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT5 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
