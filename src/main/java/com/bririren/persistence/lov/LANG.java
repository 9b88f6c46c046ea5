/*
 * Selects charset and description of every row. Only the user's dialog filter narrows them.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LANG extends LOVDatabaseBufferingThread {

    public LANG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "charset",
            "description"
        };
    }
}
