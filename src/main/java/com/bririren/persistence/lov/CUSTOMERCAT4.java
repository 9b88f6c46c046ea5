/*
 * Selects cat4Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT4 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
