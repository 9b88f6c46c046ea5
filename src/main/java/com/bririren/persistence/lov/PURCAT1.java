/*
 * Configures a list-of-values source that selects purcat1Id and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT1 extends LOVDatabaseBufferingThread {

    public PURCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat1Id",
            "name"
        };
    }
}
