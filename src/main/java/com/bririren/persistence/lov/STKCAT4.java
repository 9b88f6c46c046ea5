/*
 * Configures the inherited lookup with cat4Id, name and cat3Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT4 extends LOVDatabaseBufferingThread {

    public STKCAT4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name",
            "cat3Id"
        };
    }
}
