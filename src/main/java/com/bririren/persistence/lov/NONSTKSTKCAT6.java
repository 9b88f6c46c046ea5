/*
 * Selects cat6Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT6 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name"
        };
    }
}
