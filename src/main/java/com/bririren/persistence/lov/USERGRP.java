/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields,
 * userGroupId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class USERGRP extends LOVDatabaseBufferingThread {

    public USERGRP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "userGroupId",
            "name"
        };
    }
}
