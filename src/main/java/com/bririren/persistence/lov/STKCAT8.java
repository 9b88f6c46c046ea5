/*
 * Configures the inherited lookup with cat8Id, name and cat7Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT8 extends LOVDatabaseBufferingThread {

    public STKCAT8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name",
            "cat7Id"
        };
    }
}
