/*
 * Configures a lookup of storeId and name for the given block, with orgFiltered on, that keeps
 * only rows whose STATUS_FLG is 'A'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMAS extends LOVDatabaseBufferingThread {

    public STOREMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
