/*
 * Selects cat8Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT8 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name"
        };
    }
}
