/*
 * Configures the inherited lookup for a Block with saletypeId, name, remark and sortNum.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALETYPE extends LOVDatabaseBufferingThread {

    public SALETYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "saletypeId",
            "name",
            "remark",
            "sortNum"
        };
        // Turning on orgFiltered is what sets this apart from SALETYPECROSSORG.
        super.orgFiltered = true;
    }
}
