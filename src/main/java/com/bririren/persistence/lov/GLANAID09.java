/*
 * Selects code and name with orgFiltered on, and binds the string GLANAID09 to the GLANA_ID
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID09.
 */
public class GLANAID09 extends LOVDatabaseBufferingThread {

    public GLANAID09(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID09");
    }
}
