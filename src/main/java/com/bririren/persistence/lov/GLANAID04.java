/*
 * Selects code and name with orgFiltered on; only rows whose GLANA_ID equals the string GLANAID04
 * remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID04.
 */
public class GLANAID04 extends LOVDatabaseBufferingThread {

    public GLANAID04(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID04");
    }
}
