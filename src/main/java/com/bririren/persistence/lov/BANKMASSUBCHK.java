/*
 * Selects subBankId and name, the same field list as BANKMASSUB, and neither class adds criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BANKMASSUBCHK extends LOVDatabaseBufferingThread {

    public BANKMASSUBCHK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "subBankId",
            "name"
        };
    }
}
