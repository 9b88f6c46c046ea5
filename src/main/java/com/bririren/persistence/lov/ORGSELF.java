/*
 * Selects the same three fields as ORG (orgId, name and orgName) but also sets the inherited
 * orgFiltered flag to true.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * The user's own organisation.
 */
public class ORGSELF extends LOVDatabaseBufferingThread {

    public ORGSELF(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "orgId",
            "name",
            "orgName"
        };
        super.orgFiltered = true;
    }
}
