/*
 * Selects invmoveId, name and moveFlg with orgFiltered on, and binds the Character 'I' to MOVE_FLG
 * so only matching rows remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Movements into stock.
 */
public class INVMOVEIN extends LOVDatabaseBufferingThread {

    public INVMOVEIN(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmoveId",
            "name",
            "moveFlg"
        };
        super.orgFiltered = true;
        super.addCriteria("MOVE_FLG = ?", Character.valueOf('I'));
    }
}
