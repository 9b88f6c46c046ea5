/*
 * Selects code and name with orgFiltered on; only rows whose GLANA_ID equals the string GLANAID10
 * remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID10.
 */
public class GLANAID10 extends LOVDatabaseBufferingThread {

    public GLANAID10(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID10");
    }
}
