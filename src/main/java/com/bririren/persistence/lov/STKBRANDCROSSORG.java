/*
 * Sets brandId and name with no override, so no context organisation condition is added as in
 * STKBRAND.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKBRANDCROSSORG extends LOVDatabaseBufferingThread {

    public STKBRANDCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "brandId",
            "name"
        };
    }
}
