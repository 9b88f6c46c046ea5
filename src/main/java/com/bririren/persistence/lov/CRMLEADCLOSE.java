/*
 * Selects leadcloseId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEADCLOSE extends LOVDatabaseBufferingThread {

    public CRMLEADCLOSE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "leadcloseId",
            "name"
        };
    }
}
