/*
 * Selects cat5Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT5 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name"
        };
    }
}
