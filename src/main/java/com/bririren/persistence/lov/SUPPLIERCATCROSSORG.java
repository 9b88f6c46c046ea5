/*
 * Configures a lookup of suppliercatId and name. Unlike SUPPLIERCAT, it leaves orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERCATCROSSORG extends LOVDatabaseBufferingThread {

    public SUPPLIERCATCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppliercatId",
            "name"
        };
    }
}
