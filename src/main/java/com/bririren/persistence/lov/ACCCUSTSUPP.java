/*
 * Sets five selecting field names, accId, accName, currId, contAcc and accType, and adds no
 * criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCCUSTSUPP extends LOVDatabaseBufferingThread {

    public ACCCUSTSUPP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "currId",
            "contAcc",
            "accType"
        };
    }
}
