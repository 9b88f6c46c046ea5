/*
 * Selects currId and name and sets orgFiltered true, adding no row criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CURR extends LOVDatabaseBufferingThread {

    public CURR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "currId",
            "name"
        };
        super.orgFiltered = true;
    }
}
