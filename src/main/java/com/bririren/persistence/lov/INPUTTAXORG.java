/*
 * Selects taxId and name, sets recordOrgFieldName to orgId, and binds the Character 'I' to
 * TAX_TYPE, whereas INPUTTAX uses orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Input taxes of the line's organisation.
 */
public class INPUTTAXORG extends LOVDatabaseBufferingThread {

    public INPUTTAXORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('I'));
    }
}
