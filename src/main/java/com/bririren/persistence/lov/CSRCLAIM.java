/*
 * Selects csrclaimId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSRCLAIM extends LOVDatabaseBufferingThread {

    public CSRCLAIM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csrclaimId",
            "name"
        };
    }
}
