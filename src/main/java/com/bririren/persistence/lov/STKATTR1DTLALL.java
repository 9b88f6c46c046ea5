/*
 * Configures the inherited lookup with stkattr1 and name, setting no criterion or orgFiltered
 * flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR1DTLALL extends LOVDatabaseBufferingThread {

    public STKATTR1DTLALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr1",
            "name"
        };
    }
}
