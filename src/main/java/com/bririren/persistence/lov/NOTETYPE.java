/*
 * Selects notetypeId and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NOTETYPE extends LOVDatabaseBufferingThread {

    public NOTETYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "notetypeId",
            "name"
        };
    }
}
