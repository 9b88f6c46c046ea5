/*
 * Configures a list-of-values source that selects returnId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSRETURNMAS extends LOVDatabaseBufferingThread {

    public POSRETURNMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "returnId",
            "name"
        };
    }
}
