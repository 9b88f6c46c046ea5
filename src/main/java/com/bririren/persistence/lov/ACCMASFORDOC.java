/*
 * Selects the same three account fields with orgFiltered on and one CTL_ACC_FLG criterion bound to
 * 'Y'; it matches ACCMASBANKFORDOC without the BANKMASACC criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Accounts that documents may post to (no control accounts).
 */
public class ACCMASFORDOC extends LOVDatabaseBufferingThread {

    public ACCMASFORDOC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
        super.addCriteria("CTL_ACC_FLG IS NULL OR CTL_ACC_FLG <> ?", Character.valueOf('Y'));
    }
}
