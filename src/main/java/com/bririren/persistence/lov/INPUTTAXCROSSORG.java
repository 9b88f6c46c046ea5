/*
 * Applies the same TAX_TYPE criterion with 'I' as INPUTTAX, but never sets orgFiltered or
 * recordOrgFieldName.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Input taxes.
 */
public class INPUTTAXCROSSORG extends LOVDatabaseBufferingThread {

    public INPUTTAXCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('I'));
    }
}
