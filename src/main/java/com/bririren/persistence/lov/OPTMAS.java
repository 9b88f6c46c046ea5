/*
 * Configures a list-of-values source over optId, description and remark, and sets the inherited
 * orgFiltered flag to true.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class OPTMAS extends LOVDatabaseBufferingThread {

    public OPTMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "optId",
            "description",
            "remark"
        };
        super.orgFiltered = true;
    }
}
