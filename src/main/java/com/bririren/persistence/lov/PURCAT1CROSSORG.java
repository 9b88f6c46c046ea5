/*
 * Selects purcat1Id and name exactly as PURCAT1 does, with no criteria or flags of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT1CROSSORG extends LOVDatabaseBufferingThread {

    public PURCAT1CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat1Id",
            "name"
        };
    }
}
