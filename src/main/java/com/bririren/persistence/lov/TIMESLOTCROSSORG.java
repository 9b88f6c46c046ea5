/*
 * Configures a lookup of timeslotId, timeframe and dlyZoneId. Unlike TIMESLOT, it leaves
 * orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TIMESLOTCROSSORG extends LOVDatabaseBufferingThread {

    public TIMESLOTCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "timeslotId",
            "timeframe",
            "dlyZoneId"
        };
    }
}
