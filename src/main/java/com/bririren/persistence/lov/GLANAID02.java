/*
 * Selects code and name with orgFiltered on; GLANAID01 to GLANAID10 differ only in the bound
 * GLANA_ID string.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID02.
 */
public class GLANAID02 extends LOVDatabaseBufferingThread {

    public GLANAID02(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID02");
    }
}
