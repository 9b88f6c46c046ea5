/*
 * Selects cat7Id and name with orgFiltered on, matching the other numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT7 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
