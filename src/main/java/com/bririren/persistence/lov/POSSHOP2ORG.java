/*
 * Selects shopId and shopName under the STATUS_FLG criterion, and names orgId as
 * recordOrgFieldName instead of setting orgFiltered as POSSHOP2 does.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOP2ORG extends LOVDatabaseBufferingThread {

    public POSSHOP2ORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shopId",
            "shopName"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
