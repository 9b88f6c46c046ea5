/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select optId and description,
 * and turns on orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WOOPT2 extends LOVDatabaseBufferingThread {

    public WOOPT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "optId",
            "description"
        };
        super.orgFiltered = true;
    }
}
