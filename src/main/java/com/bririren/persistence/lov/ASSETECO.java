/*
 * Sets ecoId and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETECO extends LOVDatabaseBufferingThread {

    public ASSETECO(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ecoId",
            "name"
        };
    }
}
