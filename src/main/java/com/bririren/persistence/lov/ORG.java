/*
 * Configures a list-of-values source over orgId, name and orgName, and sets no flag or criterion
 * beyond those fields.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Every organisation.
 */
public class ORG extends LOVDatabaseBufferingThread {

    public ORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "orgId",
            "name",
            "orgName"
        };
    }
}
