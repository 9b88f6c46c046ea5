/*
 * Selects cat3Id and name of every row. No organisation, status or record condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class NONSTKSTKCAT3 extends LOVDatabaseBufferingThread {

    public NONSTKSTKCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
