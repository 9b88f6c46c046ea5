/*
 * Selects salescat1Id and name for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT1 extends LOVDatabaseBufferingThread {

    public SALESCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat1Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
