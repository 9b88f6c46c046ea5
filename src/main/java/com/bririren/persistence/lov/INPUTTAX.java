/*
 * Selects taxId and name with orgFiltered on, and binds the Character 'I' to the TAX_TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Input taxes.
 */
public class INPUTTAX extends LOVDatabaseBufferingThread {

    public INPUTTAX(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('I'));
    }
}
