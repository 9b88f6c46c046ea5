package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Applications in use (a null INTERNAL flag hides one).
 */
public class EPAPP extends LOVDatabaseBufferingThread {

    public EPAPP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
        // No bound value: the criterion is plain SQL with no placeholder.
        super.addCriteria("INTERNAL IS NOT NULL");
    }
}
