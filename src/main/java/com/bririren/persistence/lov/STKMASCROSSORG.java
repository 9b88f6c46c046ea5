/*
 * Configures the inherited lookup with the STKMAS fields and status criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKMASCROSSORG extends LOVDatabaseBufferingThread {

    public STKMASCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkId",
            "name",
            "model",
            "uomId",
            "nameLang"
        };
        // Binds 'A' to STATUS_FLG, as STKMAS does, but adds no organisation condition.
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
