/*
 * Selects the ref and type of rows whose TYPE is 9, passed as the string "9". No organisation
 * condition is added, since neither orgFiltered nor recordOrgFieldName is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 9 (the stock field ref9).
 */
public class INVREFMAS9 extends LOVDatabaseBufferingThread {

    public INVREFMAS9(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "9");
    }
}
