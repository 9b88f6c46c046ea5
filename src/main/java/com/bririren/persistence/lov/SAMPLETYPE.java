/*
 * Configures the inherited lookup for a Block with sampletypeId, name, remark and sortNum.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SAMPLETYPE extends LOVDatabaseBufferingThread {

    public SAMPLETYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "sampletypeId",
            "name",
            "remark",
            "sortNum"
        };
        // Turning on orgFiltered is what sets this apart from SAMPLETYPECROSSORG.
        super.orgFiltered = true;
    }
}
