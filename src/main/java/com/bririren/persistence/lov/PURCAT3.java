/*
 * Configures a list-of-values source that selects purcat3Id and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT3 extends LOVDatabaseBufferingThread {

    public PURCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat3Id",
            "name"
        };
    }
}
