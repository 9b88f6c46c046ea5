/*
 * Selects chargeId and name; it sets no orgFiltered flag or criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CHARGE3PL extends LOVDatabaseBufferingThread {

    public CHARGE3PL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "chargeId",
            "name"
        };
    }
}
