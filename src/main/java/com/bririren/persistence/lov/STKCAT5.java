/*
 * Configures the inherited lookup with cat5Id, name and cat4Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT5 extends LOVDatabaseBufferingThread {

    public STKCAT5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name",
            "cat4Id"
        };
    }
}
