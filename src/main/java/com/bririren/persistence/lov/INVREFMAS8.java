/*
 * Selects the ref and type of rows whose TYPE is 8, passed as the string "8". No organisation
 * condition is added, since neither orgFiltered nor recordOrgFieldName is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 8 (the stock field ref8).
 */
public class INVREFMAS8 extends LOVDatabaseBufferingThread {

    public INVREFMAS8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "8");
    }
}
