/*
 * Combines the ACCMASBANK settings with a second criterion on CTL_ACC_FLG whose single ? is bound
 * to the character 'Y', so addCriteria is called twice, first without a parameter and then with
 * one.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Bank accounts that documents may post to (no control accounts).
 */
public class ACCMASBANKFORDOC extends LOVDatabaseBufferingThread {

    public ACCMASBANKFORDOC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
        super.addCriteria("ACC_ID IN (SELECT ACC_ID FROM BANKMASACC)");
        super.addCriteria("CTL_ACC_FLG IS NULL OR CTL_ACC_FLG <> ?", Character.valueOf('Y'));
    }
}
