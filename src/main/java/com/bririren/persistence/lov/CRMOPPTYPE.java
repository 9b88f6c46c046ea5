/*
 * Selects opptypeId, name and wfId, with no orgFiltered flag or criteria set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMOPPTYPE extends LOVDatabaseBufferingThread {

    public CRMOPPTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "opptypeId",
            "name",
            "wfId"
        };
    }
}
