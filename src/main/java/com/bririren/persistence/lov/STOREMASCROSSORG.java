/*
 * Configures a lookup of storeId and name limited to rows with STATUS_FLG 'A'. It leaves
 * orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMASCROSSORG extends LOVDatabaseBufferingThread {

    public STOREMASCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
