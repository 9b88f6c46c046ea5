/*
 * Selects chgId and name of every row. Only the user's dialog filter narrows them.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLCHG extends LOVDatabaseBufferingThread {

    public MLCHG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "chgId",
            "name"
        };
    }
}
