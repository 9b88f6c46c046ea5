/*
 * Selects mllocId and name of every row. Only the user's dialog filter narrows them.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLLOC extends LOVDatabaseBufferingThread {

    public MLLOC(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mllocId",
            "name"
        };
    }
}
