/*
 * Configures a list-of-values source that selects packId and packName, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PACK extends LOVDatabaseBufferingThread {

    public PACK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "packId",
            "packName"
        };
    }
}
