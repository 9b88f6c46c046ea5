/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, userId and
 * then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class USERGRPVIEW extends LOVDatabaseBufferingThread {

    public USERGRPVIEW(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "userId",
            "name"
        };
    }
}
