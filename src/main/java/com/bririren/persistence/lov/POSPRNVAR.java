/*
 * Configures a list-of-values source that selects only the variable field, with no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSPRNVAR extends LOVDatabaseBufferingThread {

    public POSPRNVAR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "variable"
        };
    }
}
