/*
 * Same fields and TAX_TYPE criterion as OUTPUTTAX, but instead of setting orgFiltered it names
 * orgId as the inherited recordOrgFieldName.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Output taxes of the line's organisation.
 */
public class OUTPUTTAXORG extends LOVDatabaseBufferingThread {

    public OUTPUTTAXORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("TAX_TYPE = ?", Character.valueOf('O'));
    }
}
