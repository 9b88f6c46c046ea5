/*
 * Selects cat3Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT3 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
