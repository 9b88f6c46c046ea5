/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select taskId, name, funcId,
 * leadTime and leadTimeUom, in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFTASK extends LOVDatabaseBufferingThread {

    public WFTASK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taskId",
            "name",
            "funcId",
            "leadTime",
            "leadTimeUom"
        };
    }
}
