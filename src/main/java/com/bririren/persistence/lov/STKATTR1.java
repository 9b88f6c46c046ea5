/*
 * Configures the inherited lookup with stkattr1Id and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR1 extends LOVDatabaseBufferingThread {

    public STKATTR1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr1Id",
            "name"
        };
    }
}
