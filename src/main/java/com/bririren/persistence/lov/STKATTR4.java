/*
 * Configures the inherited lookup with stkattr4Id and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR4 extends LOVDatabaseBufferingThread {

    public STKATTR4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr4Id",
            "name"
        };
    }
}
