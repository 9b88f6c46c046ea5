/*
 * Selects appCode, appName and appId under two added SQL criteria, both of which must hold.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Applications in use that have reports.
 */
public class EPAPPRPT extends LOVDatabaseBufferingThread {

    public EPAPPRPT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
        super.addCriteria("INTERNAL IS NOT NULL");
        // The subquery keeps only rows whose APP_CODE also appears in the EP_RPT table.
        super.addCriteria("APP_CODE IN (SELECT APP_CODE FROM EP_RPT)");
    }
}
