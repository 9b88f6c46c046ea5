/*
 * Configures a list-of-values source that selects purcat2Id and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT2 extends LOVDatabaseBufferingThread {

    public PURCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat2Id",
            "name"
        };
    }
}
