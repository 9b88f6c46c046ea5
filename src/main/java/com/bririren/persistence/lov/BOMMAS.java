/*
 * Selects stkId, name, model and uomId, and adds one fixed criterion matching STATUS_FLG to the
 * Character 'A' bound to its placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BOMMAS extends LOVDatabaseBufferingThread {

    public BOMMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkId",
            "name",
            "model",
            "uomId"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
