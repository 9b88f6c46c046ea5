/*
 * Selects code and name with orgFiltered on, and binds the string GLANAID07 to the GLANA_ID
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID07.
 */
public class GLANAID07 extends LOVDatabaseBufferingThread {

    public GLANAID07(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID07");
    }
}
