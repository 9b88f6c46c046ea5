/*
 * Selects matouttypeId and description of every row. No organisation, status or record condition
 * is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MATOUTTYPE extends LOVDatabaseBufferingThread {

    public MATOUTTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "matouttypeId",
            "description"
        };
    }
}
