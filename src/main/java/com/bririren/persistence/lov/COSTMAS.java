/*
 * Selects costId and description, with the inherited orgFiltered flag switched on after the field
 * list.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class COSTMAS extends LOVDatabaseBufferingThread {

    public COSTMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "costId",
            "description"
        };
        super.orgFiltered = true;
    }
}
