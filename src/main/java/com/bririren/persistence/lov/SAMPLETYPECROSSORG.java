/*
 * Configures the inherited lookup with the four SAMPLETYPE fields plus orgId last, and does not
 * set orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SAMPLETYPECROSSORG extends LOVDatabaseBufferingThread {

    public SAMPLETYPECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "sampletypeId",
            "name",
            "remark",
            "sortNum",
            "orgId"
        };
    }
}
