/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select funcId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFFUNC extends LOVDatabaseBufferingThread {

    public WFFUNC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "funcId",
            "name"
        };
    }
}
