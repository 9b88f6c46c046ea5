/*
 * Selects code and name with orgFiltered on, and binds the string GLANAID05 to the GLANA_ID
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID05.
 */
public class GLANAID05 extends LOVDatabaseBufferingThread {

    public GLANAID05(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID05");
    }
}
