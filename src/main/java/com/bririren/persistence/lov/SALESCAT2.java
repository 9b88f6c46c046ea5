/*
 * Selects salescat2Id and name for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT2 extends LOVDatabaseBufferingThread {

    public SALESCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat2Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
