/*
 * Configures the selecting field names as incomeId and name, and adds nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INCOME extends LOVDatabaseBufferingThread {

    public INCOME(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "incomeId",
            "name"
        };
    }
}
