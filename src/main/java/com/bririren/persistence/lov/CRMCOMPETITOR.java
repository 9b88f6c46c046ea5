/*
 * Selects competitorId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMCOMPETITOR extends LOVDatabaseBufferingThread {

    public CRMCOMPETITOR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "competitorId",
            "name"
        };
    }
}
