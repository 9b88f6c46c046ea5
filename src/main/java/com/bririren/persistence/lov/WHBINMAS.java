/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select whbinId, whzoneId,
 * whId, brow, bcolumn and blevel, in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHBINMAS extends LOVDatabaseBufferingThread {

    public WHBINMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whbinId",
            "whzoneId",
            "whId",
            "brow",
            "bcolumn",
            "blevel"
        };
    }
}
