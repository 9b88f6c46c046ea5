/*
 * Configures the inherited lookup with stkattr2 and name, setting no criterion or orgFiltered
 * flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR2DTLALL extends LOVDatabaseBufferingThread {

    public STKATTR2DTLALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2",
            "name"
        };
    }
}
