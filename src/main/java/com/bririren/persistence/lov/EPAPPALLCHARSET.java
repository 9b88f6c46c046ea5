/*
 * Configures appCode, appName and appId as the selecting field names, with no criteria added to
 * narrow the rows.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPAPPALLCHARSET extends LOVDatabaseBufferingThread {

    public EPAPPALLCHARSET(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
    }
}
