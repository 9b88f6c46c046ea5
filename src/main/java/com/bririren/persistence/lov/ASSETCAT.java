/*
 * Sets catId and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETCAT extends LOVDatabaseBufferingThread {

    public ASSETCAT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "catId",
            "name"
        };
    }
}
