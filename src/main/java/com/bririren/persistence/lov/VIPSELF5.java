/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self5Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF5 extends LOVDatabaseBufferingThread {

    public VIPSELF5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self5Id",
            "name"
        };
    }
}
