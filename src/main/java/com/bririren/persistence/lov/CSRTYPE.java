/*
 * Selects csrtypeId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSRTYPE extends LOVDatabaseBufferingThread {

    public CSRTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csrtypeId",
            "name"
        };
    }
}
