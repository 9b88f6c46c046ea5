/*
 * Selects subBankId and name; no orgFiltered flag, record field or criteria are set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BANKMASSUB extends LOVDatabaseBufferingThread {

    public BANKMASSUB(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "subBankId",
            "name"
        };
    }
}
