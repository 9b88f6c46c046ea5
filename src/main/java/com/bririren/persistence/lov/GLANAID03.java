/*
 * Selects code and name with orgFiltered on, and binds the string GLANAID03 to the GLANA_ID
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Codes of analysis GLANAID03.
 */
public class GLANAID03 extends LOVDatabaseBufferingThread {

    public GLANAID03(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "code",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("GLANA_ID = ?", "GLANAID03");
    }
}
