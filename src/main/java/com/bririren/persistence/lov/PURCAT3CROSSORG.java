/*
 * Selects purcat3Id and name exactly as PURCAT3 does, with no criteria or flags of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT3CROSSORG extends LOVDatabaseBufferingThread {

    public PURCAT3CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat3Id",
            "name"
        };
    }
}
