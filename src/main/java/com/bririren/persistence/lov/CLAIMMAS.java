/*
 * Selects claimId, name and remark, then turns on the inherited orgFiltered flag after the field
 * list.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CLAIMMAS extends LOVDatabaseBufferingThread {

    public CLAIMMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "claimId",
            "name",
            "remark"
        };
        super.orgFiltered = true;
    }
}
