/*
 * Selects code and name with orgFiltered on; only rows whose GLANA_ID equals the string GLANAID08
 * remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID08.
 */
public class GLANAID08 extends LOVDatabaseBufferingThread {

    public GLANAID08(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID08");
    }
}
