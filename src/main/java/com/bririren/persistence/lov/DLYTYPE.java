/*
 * Sets up a LOVDatabaseBufferingThread for the Block whose selecting field names are dlytypeId and
 * name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DLYTYPE extends LOVDatabaseBufferingThread {

    public DLYTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dlytypeId",
            "name"
        };
    }
}
