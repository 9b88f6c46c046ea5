/*
 * Selects cat7Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT7 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name"
        };
    }
}
