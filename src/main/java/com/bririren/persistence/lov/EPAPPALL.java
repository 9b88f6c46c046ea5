/*
 * Selects appCode, appName and appId without the INTERNAL IS NOT NULL criterion that EPAPP adds.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPAPPALL extends LOVDatabaseBufferingThread {

    public EPAPPALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
    }
}
