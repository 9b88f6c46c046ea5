/*
 * Selects prodId, name, model and uomId for a list of values, with no criteria or flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PRODMAS extends LOVDatabaseBufferingThread {

    public PRODMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "prodId",
            "name",
            "model",
            "uomId"
        };
    }
}
