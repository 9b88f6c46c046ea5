/*
 * Configures the inherited lookup with the four SALETYPE fields plus orgId, and does not set
 * orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALETYPECROSSORG extends LOVDatabaseBufferingThread {

    public SALETYPECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "saletypeId",
            "name",
            "remark",
            "sortNum",
            "orgId"
        };
    }
}
