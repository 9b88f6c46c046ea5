/*
 * Same fields and TAX_TYPE criterion as OUTPUTTAX, but orgFiltered is left unset, so no
 * organisation flag is turned on here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Output taxes.
 */
public class OUTPUTTAXCROSSORG extends LOVDatabaseBufferingThread {

    public OUTPUTTAXCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('O'));
    }
}
