/*
 * Selects crewId and description and sets orgFiltered true, the same setup shape as COSTMAS.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CREWMAS extends LOVDatabaseBufferingThread {

    public CREWMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "crewId",
            "description"
        };
        super.orgFiltered = true;
    }
}
