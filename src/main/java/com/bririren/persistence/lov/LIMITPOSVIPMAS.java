/*
 * Selects vipId, name, cardNo, refVipId and christainName of rows in the user's organisation.
 * Because orgFiltered is set, setup builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LIMITPOSVIPMAS extends LOVDatabaseBufferingThread {

    public LIMITPOSVIPMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "vipId",
            "name",
            "cardNo",
            "refVipId",
            "christainName"
        };
        super.orgFiltered = true;
    }
}
