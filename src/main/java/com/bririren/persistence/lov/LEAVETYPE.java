/*
 * Selects leavetypeId and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LEAVETYPE extends LOVDatabaseBufferingThread {

    public LEAVETYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "leavetypeId",
            "name"
        };
    }
}
