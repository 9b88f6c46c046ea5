/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select nodeId, name, funcId,
 * leadTime and leadTimeUom, in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFNODE extends LOVDatabaseBufferingThread {

    public WFNODE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "nodeId",
            "name",
            "funcId",
            "leadTime",
            "leadTimeUom"
        };
    }
}
