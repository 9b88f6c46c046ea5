/*
 * Sets cat3Id and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETCAT3 extends LOVDatabaseBufferingThread {

    public ASSETCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
