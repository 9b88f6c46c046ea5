/*
 * Sets assetId and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETMAS extends LOVDatabaseBufferingThread {

    public ASSETMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "assetId",
            "name"
        };
    }
}
