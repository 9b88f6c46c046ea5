/*
 * Selects the ref and type of rows whose TYPE is 7, passed as the string "7". No organisation
 * condition is added, since neither orgFiltered nor recordOrgFieldName is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 7 (the stock field ref7).
 */
public class INVREFMAS7 extends LOVDatabaseBufferingThread {

    public INVREFMAS7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "7");
    }
}
