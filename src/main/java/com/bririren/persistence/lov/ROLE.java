/*
 * Configures a list-of-values source that selects roleId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ROLE extends LOVDatabaseBufferingThread {

    public ROLE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "roleId",
            "name"
        };
    }
}
