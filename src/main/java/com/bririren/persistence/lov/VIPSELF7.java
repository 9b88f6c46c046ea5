/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, self7Id
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VIPSELF7 extends LOVDatabaseBufferingThread {

    public VIPSELF7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "self7Id",
            "name"
        };
    }
}
