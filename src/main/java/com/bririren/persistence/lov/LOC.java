/*
 * Selects locId, name, locName and orgId of active rows (STATUS_FLG 'A') in the user's
 * organisation. Because orgFiltered is set, setup builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LOC extends LOVDatabaseBufferingThread {

    public LOC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "locId",
            "name",
            "locName",
            "orgId"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
