/*
 * Selects countryId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class COUNTRY extends LOVDatabaseBufferingThread {

    public COUNTRY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "countryId",
            "name"
        };
    }
}
