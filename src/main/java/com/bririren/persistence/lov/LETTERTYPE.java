/*
 * Selects letterId and subject of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LETTERTYPE extends LOVDatabaseBufferingThread {

    public LETTERTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "letterId",
            "subject"
        };
    }
}
