/*
 * Selects mluomId and remark of every row. Only the user's dialog filter narrows them.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLUOM extends LOVDatabaseBufferingThread {

    public MLUOM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mluomId",
            "remark"
        };
    }
}
