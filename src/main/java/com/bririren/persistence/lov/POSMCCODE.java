/*
 * Selects mcId and mcName for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSMCCODE extends LOVDatabaseBufferingThread {

    public POSMCCODE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mcId",
            "mcName"
        };
        super.orgFiltered = true;
    }
}
