/*
 * Configures a lookup that selects timeslotId, timeframe and dlyZoneId, with orgFiltered switched
 * on and no other criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TIMESLOT extends LOVDatabaseBufferingThread {

    public TIMESLOT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "timeslotId",
            "timeframe",
            "dlyZoneId"
        };
        super.orgFiltered = true;
    }
}
