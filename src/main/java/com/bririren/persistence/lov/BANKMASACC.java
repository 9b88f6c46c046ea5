/*
 * Selects accId and bankId; no orgFiltered flag, record field or criteria are set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BANKMASACC extends LOVDatabaseBufferingThread {

    public BANKMASACC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "bankId"
        };
    }
}
