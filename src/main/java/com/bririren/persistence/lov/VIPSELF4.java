/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self4Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF4 extends LOVDatabaseBufferingThread {

    public VIPSELF4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self4Id",
            "name"
        };
    }
}
