/*
 * Sets hsName first and hsId second, the reverse of STKHS's id-then-name order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKHSNAME extends LOVDatabaseBufferingThread {

    public STKHSNAME(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "hsName",
            "hsId"
        };
    }
}
