/*
 * Sets cat2Id and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSETCAT2 extends LOVDatabaseBufferingThread {

    public ASSETCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
