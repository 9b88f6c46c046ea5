/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self8Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF8 extends LOVDatabaseBufferingThread {

    public VIPSELF8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self8Id",
            "name"
        };
    }
}
