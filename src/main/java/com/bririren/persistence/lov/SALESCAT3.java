/*
 * Selects salescat3Id and name for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT3 extends LOVDatabaseBufferingThread {

    public SALESCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat3Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
