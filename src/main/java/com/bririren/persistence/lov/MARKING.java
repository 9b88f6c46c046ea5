/*
 * Selects marking, name, vslId, startDate and endDate of active rows in the user's organisation.
 * Because orgFiltered is set, setup builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MARKING extends LOVDatabaseBufferingThread {

    public MARKING(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "marking",
            "name",
            "vslId",
            "startDate",
            "endDate"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
