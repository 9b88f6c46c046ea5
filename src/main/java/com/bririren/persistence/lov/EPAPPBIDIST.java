/*
 * Selects appCode, appName and appId for the Block; this setup matches EPAPPALL with no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPAPPBIDIST extends LOVDatabaseBufferingThread {

    public EPAPPBIDIST(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
    }
}
