/*
 * Selects misctypeId and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MISCTYPE extends LOVDatabaseBufferingThread {

    public MISCTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "misctypeId",
            "name"
        };
    }
}
