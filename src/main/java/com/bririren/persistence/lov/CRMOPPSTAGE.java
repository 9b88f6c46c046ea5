/*
 * Selects oppstageId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMOPPSTAGE extends LOVDatabaseBufferingThread {

    public CRMOPPSTAGE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "oppstageId",
            "name"
        };
    }
}
