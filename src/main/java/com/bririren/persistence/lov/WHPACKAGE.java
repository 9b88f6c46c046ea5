/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields,
 * whpackageId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHPACKAGE extends LOVDatabaseBufferingThread {

    public WHPACKAGE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whpackageId",
            "name"
        };
    }
}
