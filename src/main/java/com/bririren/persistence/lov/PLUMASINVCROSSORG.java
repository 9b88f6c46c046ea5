/*
 * Selects the same five fields as PLUMASINV but has no addContextCriteriaItems override, so no
 * ORG_ID criterion is added here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PLUMASINVCROSSORG extends LOVDatabaseBufferingThread {

    public PLUMASINVCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "uomId"
        };
    }
}
