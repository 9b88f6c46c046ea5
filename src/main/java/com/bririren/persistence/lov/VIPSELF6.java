/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self6Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF6 extends LOVDatabaseBufferingThread {

    public VIPSELF6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self6Id",
            "name"
        };
    }
}
