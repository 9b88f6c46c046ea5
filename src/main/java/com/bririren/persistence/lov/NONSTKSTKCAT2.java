/*
 * Selects cat2Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT2 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
