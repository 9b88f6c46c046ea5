/*
 * Selects oppcloseId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMOPPCLOSE extends LOVDatabaseBufferingThread {

    public CRMOPPCLOSE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "oppcloseId",
            "name"
        };
    }
}
