/*
 * Selects cityId, name, stateId and countryId, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CITY extends LOVDatabaseBufferingThread {

    public CITY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cityId",
            "name",
            "stateId",
            "countryId"
        };
    }
}
