/*
 * Configures the inherited lookup for a Block with sourceId and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SOURCE extends LOVDatabaseBufferingThread {

    public SOURCE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "sourceId",
            "name"
        };
    }
}
