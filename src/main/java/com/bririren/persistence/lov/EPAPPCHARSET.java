/*
 * Sets the selecting field names to appCode, appName and appId, and adds no criteria or
 * organisation settings.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPAPPCHARSET extends LOVDatabaseBufferingThread {

    public EPAPPCHARSET(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
    }
}
