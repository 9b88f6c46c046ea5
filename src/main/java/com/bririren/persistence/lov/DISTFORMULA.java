/*
 * Selects formulaId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DISTFORMULA extends LOVDatabaseBufferingThread {

    public DISTFORMULA(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "formulaId",
            "name"
        };
    }
}
