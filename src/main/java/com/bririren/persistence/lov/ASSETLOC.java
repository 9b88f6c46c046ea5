/*
 * Sets assetLocId and name as the selecting field names, adding no criteria or organisation
 * setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETLOC extends LOVDatabaseBufferingThread {

    public ASSETLOC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "assetLocId",
            "name"
        };
    }
}
