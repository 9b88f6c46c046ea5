/*
 * Configures a lookup of storeId and name that sets neither orgFiltered nor any status criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMASCROSSORGALL extends LOVDatabaseBufferingThread {

    public STOREMASCROSSORGALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
    }
}
