/*
 * Configures a lookup of termId and name. Unlike TERM, it leaves orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TERMCROSSORG extends LOVDatabaseBufferingThread {

    public TERMCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "termId",
            "name"
        };
    }
}
