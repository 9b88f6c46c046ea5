/*
 * Configures a lookup of termId and name with orgFiltered switched on and no other criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TERM extends LOVDatabaseBufferingThread {

    public TERM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "termId",
            "name"
        };
        super.orgFiltered = true;
    }
}
