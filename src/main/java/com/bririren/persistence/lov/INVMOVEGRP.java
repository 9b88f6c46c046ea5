/*
 * Selects invmovegrpId and name for the Block, with the inherited orgFiltered flag turned on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVMOVEGRP extends LOVDatabaseBufferingThread {

    public INVMOVEGRP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invmovegrpId",
            "name"
        };
        super.orgFiltered = true;
    }
}
