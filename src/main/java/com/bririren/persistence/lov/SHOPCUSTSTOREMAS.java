/*
 * Configures the inherited lookup with csId, name and accType, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCUSTSTOREMAS extends LOVDatabaseBufferingThread {

    public SHOPCUSTSTOREMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "accType"
        };
    }
}
