package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Applications in use (a null INTERNAL flag hides one).
 */
public class EPAPPPICK extends LOVDatabaseBufferingThread {

    public EPAPPPICK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "appCode",
            "appName",
            "appId"
        };
        // Same criterion as EPAPP; the two lists are configured identically.
        super.addCriteria("INTERNAL IS NOT NULL");
    }
}
