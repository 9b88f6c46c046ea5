/*
 * Selects cat1Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT1 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
