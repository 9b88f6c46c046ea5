/*
 * Configures the inherited lookup with cat7Id, name and cat6Id, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKCAT7 extends LOVDatabaseBufferingThread {

    public STKCAT7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name",
            "cat6Id"
        };
    }
}
