/*
 * Selects rptCode, name and appCode for the Block.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPRPT extends LOVDatabaseBufferingThread {

    public EPRPT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "rptCode",
            "name",
            "appCode"
        };
        // Binds the Character 'A' to the STATUS_FLG placeholder, so only rows with that flag
        // remain.
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
