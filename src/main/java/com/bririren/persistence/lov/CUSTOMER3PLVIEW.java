/*
 * Selects cust3plId and name like CUSTOMER3PL, plus whownerId, and sets no filters.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMER3PLVIEW extends LOVDatabaseBufferingThread {

    public CUSTOMER3PLVIEW(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cust3plId",
            "name",
            "whownerId"
        };
    }
}
