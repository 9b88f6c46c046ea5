/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select teamId, name and
 * termUserId, in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFTEAM extends LOVDatabaseBufferingThread {

    public WFTEAM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "teamId",
            "name",
            "termUserId"
        };
    }
}
