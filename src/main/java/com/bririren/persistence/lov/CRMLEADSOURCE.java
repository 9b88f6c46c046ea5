/*
 * Selects leadsourceId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEADSOURCE extends LOVDatabaseBufferingThread {

    public CRMLEADSOURCE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "leadsourceId",
            "name"
        };
    }
}
