/*
 * Selects currId and name like CURR, but leaves orgFiltered unset and adds no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CURRCROSSORG extends LOVDatabaseBufferingThread {

    public CURRCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "currId",
            "name"
        };
    }
}
