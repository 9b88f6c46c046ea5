/*
 * Configures a lookup of storeId and name with orgFiltered on. Unlike STOREMAS, it adds no
 * STATUS_FLG condition.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMASALL extends LOVDatabaseBufferingThread {

    public STOREMASALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.orgFiltered = true;
    }
}
