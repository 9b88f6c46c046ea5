/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self3Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF3 extends LOVDatabaseBufferingThread {

    public VIPSELF3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self3Id",
            "name"
        };
    }
}
