/*
 * Lists taxId and name, sets orgFiltered, and adds a fixed criterion that binds the character O to
 * TAX_TYPE.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Output taxes.
 */
public class OUTPUTTAX extends LOVDatabaseBufferingThread {

    public OUTPUTTAX(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('O'));
    }
}
