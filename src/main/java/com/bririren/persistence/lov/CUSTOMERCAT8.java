/*
 * Selects cat8Id and name with orgFiltered on, the last of the numbered category lookups.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT8 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
