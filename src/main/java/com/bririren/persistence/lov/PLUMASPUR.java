/*
 * Selects pluId, name, model, stkId and uomId, and sets no flag, criterion or override of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PLUMASPUR extends LOVDatabaseBufferingThread {

    public PLUMASPUR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "uomId"
        };
    }
}
