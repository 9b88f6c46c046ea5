/*
 * Sets up a lookup that selects suppliergroupId, name and nameLang and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERGROUP extends LOVDatabaseBufferingThread {

    public SUPPLIERGROUP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppliergroupId",
            "name",
            "nameLang"
        };
    }
}
