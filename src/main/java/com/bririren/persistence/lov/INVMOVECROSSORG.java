/*
 * Selects invmoveId, name and moveFlg without setting orgFiltered, and adds no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVMOVECROSSORG extends LOVDatabaseBufferingThread {

    public INVMOVECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmoveId",
            "name",
            "moveFlg"
        };
    }
}
