/*
 * Selects the same three fields as the other EPAPP classes, appCode, appName and appId, with no
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPAPPENQSALES extends LOVDatabaseBufferingThread {

    public EPAPPENQSALES(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
    }
}
