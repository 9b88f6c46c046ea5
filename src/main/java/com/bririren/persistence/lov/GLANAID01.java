/*
 * Selects code and name with orgFiltered on, and binds the string GLANAID01 to the GLANA_ID
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID01.
 */
public class GLANAID01 extends LOVDatabaseBufferingThread {

    public GLANAID01(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID01");
    }
}
