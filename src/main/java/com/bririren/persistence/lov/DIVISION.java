/*
 * Selects divId, name and divName and sets orgFiltered true, the same shape as DEPT's setup.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DIVISION extends LOVDatabaseBufferingThread {

    public DIVISION(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "divId",
            "name",
            "divName"
        };
        super.orgFiltered = true;
    }
}
