/*
 * Selects routeId and description, sets orgFiltered, and adds a fixed criterion that binds the
 * character A to STATUS_FLG.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ROUTE extends LOVDatabaseBufferingThread {

    public ROUTE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "routeId",
            "description"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
