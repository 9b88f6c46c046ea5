/*
 * Selects cat4Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT4 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name"
        };
    }
}
