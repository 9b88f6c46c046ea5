/*
 * Sets cat1Id and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETCAT1 extends LOVDatabaseBufferingThread {

    public ASSETCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
