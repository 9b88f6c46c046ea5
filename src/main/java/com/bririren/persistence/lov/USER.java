/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select userId, name and
 * nameLang, and turns on orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class USER extends LOVDatabaseBufferingThread {

    public USER(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "userId",
            "name",
            "nameLang"
        };
        super.orgFiltered = true;
    }
}
