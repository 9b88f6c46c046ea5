/*
 * Selects routeId and description under ROUTE's STATUS_FLG criterion, but names orgId as
 * recordOrgFieldName instead of setting orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ROUTEORG extends LOVDatabaseBufferingThread {

    public ROUTEORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "routeId",
            "description"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
