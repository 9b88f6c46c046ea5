/*
 * Selects invmoveId, name and moveFlg with orgFiltered on; INVMOVEALL sets exactly the same
 * configuration.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVMOVE extends LOVDatabaseBufferingThread {

    public INVMOVE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmoveId",
            "name",
            "moveFlg"
        };
        super.orgFiltered = true;
    }
}
