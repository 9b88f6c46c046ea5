/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields,
 * wfnodegroupId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFNODEGROUP extends LOVDatabaseBufferingThread {

    public WFNODEGROUP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "wfnodegroupId",
            "name"
        };
    }
}
