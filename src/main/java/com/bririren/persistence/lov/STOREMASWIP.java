/*
 * Configures a lookup of storeId and name with orgFiltered on. It adds two fixed criteria:
 * STATUS_FLG must be 'A' and STORE_TYPE must be 'W'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Work in progress stores.
 */
public class STOREMASWIP extends LOVDatabaseBufferingThread {

    public STOREMASWIP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
        super.addCriteria("STORE_TYPE = ?", Character.valueOf('W'));
    }
}
