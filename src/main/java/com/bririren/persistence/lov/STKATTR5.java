/*
 * Configures the inherited lookup with stkattr5Id and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR5 extends LOVDatabaseBufferingThread {

    public STKATTR5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr5Id",
            "name"
        };
    }
}
