/*
 * Selects accId, accName and glaccgroupId with orgFiltered on and one criterion, CTL_ACC_FLG = ?,
 * whose parameter is the character 'Y'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Control accounts.
 */
public class ACCMASCONT extends LOVDatabaseBufferingThread {

    public ACCMASCONT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
        super.addCriteria("CTL_ACC_FLG = ?", Character.valueOf('Y'));
    }
}
