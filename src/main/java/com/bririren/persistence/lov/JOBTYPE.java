/*
 * Selects jobtypeId and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class JOBTYPE extends LOVDatabaseBufferingThread {

    public JOBTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "jobtypeId",
            "name"
        };
    }
}
