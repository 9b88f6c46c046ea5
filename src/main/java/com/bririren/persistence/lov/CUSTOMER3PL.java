/*
 * Selects cust3plId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMER3PL extends LOVDatabaseBufferingThread {

    public CUSTOMER3PL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cust3plId",
            "name"
        };
    }
}
