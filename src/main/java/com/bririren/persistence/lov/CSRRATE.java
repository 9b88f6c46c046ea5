/*
 * Selects csrrateId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSRRATE extends LOVDatabaseBufferingThread {

    public CSRRATE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csrrateId",
            "name"
        };
    }
}
