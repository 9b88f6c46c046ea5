/*
 * Configures the inherited lookup with cat6Id, name and cat5Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT6 extends LOVDatabaseBufferingThread {

    public STKCAT6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name",
            "cat5Id"
        };
    }
}
