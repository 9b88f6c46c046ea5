/*
 * Selects optNo, routeId and description, with orgFiltered set and a record criterion on ROUTE_ID.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Operations of the record's route.
 */
public class ROUTEOPT extends LOVDatabaseBufferingThread {

    public ROUTEOPT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "optNo",
            "routeId",
            "description"
        };
        super.orgFiltered = true;
        // Pairs the ROUTE_ID placeholder with the routeId field name, which is also one of the
        // selected fields.
        super.addRecordCriteria("ROUTE_ID = ?", "routeId");
    }
}
