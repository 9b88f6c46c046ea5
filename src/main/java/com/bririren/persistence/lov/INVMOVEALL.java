/*
 * Configures the same three fields and orgFiltered flag as INVMOVE, with no criterion on MOVE_FLG.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVMOVEALL extends LOVDatabaseBufferingThread {

    public INVMOVEALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmoveId",
            "name",
            "moveFlg"
        };
        super.orgFiltered = true;
    }
}
