/*
 * Configures the inherited lookup for a Block with stkglId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKGL extends LOVDatabaseBufferingThread {

    public STKGL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkglId",
            "name"
        };
        // Turns on orgFiltered, where STKGLORG sets recordOrgFieldName instead.
        super.orgFiltered = true;
    }
}
