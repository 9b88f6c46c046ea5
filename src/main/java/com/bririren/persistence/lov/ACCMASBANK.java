/*
 * Selects accId, accName and glaccgroupId with orgFiltered on, plus one fixed criterion without a
 * bound parameter that keeps ACC_ID values present in BANKMASACC.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Bank accounts: the accounts linked to a bank.
 */
public class ACCMASBANK extends LOVDatabaseBufferingThread {

    public ACCMASBANK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
        super.addCriteria("ACC_ID IN (SELECT ACC_ID FROM BANKMASACC)");
    }
}
