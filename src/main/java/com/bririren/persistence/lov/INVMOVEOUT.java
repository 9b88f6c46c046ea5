/*
 * Selects invmoveId, name and moveFlg with orgFiltered on, and binds the Character 'O' to MOVE_FLG
 * so only matching rows remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Movements out of stock.
 */
public class INVMOVEOUT extends LOVDatabaseBufferingThread {

    public INVMOVEOUT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmoveId",
            "name",
            "moveFlg"
        };
        super.orgFiltered = true;
        super.addCriteria("MOVE_FLG = ?", Character.valueOf('O'));
    }
}
