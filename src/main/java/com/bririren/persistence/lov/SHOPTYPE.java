/*
 * Configures the inherited lookup with shoptypeId and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPTYPE extends LOVDatabaseBufferingThread {

    public SHOPTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shoptypeId",
            "name"
        };
    }
}
