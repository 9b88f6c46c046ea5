/*
 * Selects leadstageId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEADSTAGE extends LOVDatabaseBufferingThread {

    public CRMLEADSTAGE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "leadstageId",
            "name"
        };
    }
}
