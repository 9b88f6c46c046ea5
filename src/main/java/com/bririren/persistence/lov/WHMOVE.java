/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select whmoveId and then
 * name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHMOVE extends LOVDatabaseBufferingThread {

    public WHMOVE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whmoveId",
            "name"
        };
    }
}
