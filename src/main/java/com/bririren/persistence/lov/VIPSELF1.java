/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self1Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF1 extends LOVDatabaseBufferingThread {

    public VIPSELF1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self1Id",
            "name"
        };
    }
}
