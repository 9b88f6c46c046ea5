/*
 * Selects purtypeId, name and sortNum for a list of values, with no criteria or flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURTYPE extends LOVDatabaseBufferingThread {

    public PURTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purtypeId",
            "name",
            "sortNum"
        };
    }
}
