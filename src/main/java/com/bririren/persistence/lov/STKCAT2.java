/*
 * Configures the inherited lookup with cat2Id, name and cat1Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT2 extends LOVDatabaseBufferingThread {

    public STKCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name",
            "cat1Id"
        };
    }
}
