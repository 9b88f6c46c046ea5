/*
 * Selects titleId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMTITLE extends LOVDatabaseBufferingThread {

    public CRMTITLE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "titleId",
            "name"
        };
    }
}
