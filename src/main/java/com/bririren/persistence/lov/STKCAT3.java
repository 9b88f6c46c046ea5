/*
 * Configures the inherited lookup with cat3Id, name and cat2Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT3 extends LOVDatabaseBufferingThread {

    public STKCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name",
            "cat2Id"
        };
    }
}
