/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self2Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF2 extends LOVDatabaseBufferingThread {

    public VIPSELF2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self2Id",
            "name"
        };
    }
}
