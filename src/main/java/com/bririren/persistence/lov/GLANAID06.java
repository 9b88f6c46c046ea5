/*
 * Selects code and name with orgFiltered on; only rows whose GLANA_ID equals the string GLANAID06
 * remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID06.
 */
public class GLANAID06 extends LOVDatabaseBufferingThread {

    public GLANAID06(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID06");
    }
}
