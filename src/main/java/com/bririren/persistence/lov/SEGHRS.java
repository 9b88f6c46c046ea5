/*
 * Configures the inherited lookup with hsegId and hsegName and sets nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SEGHRS extends LOVDatabaseBufferingThread {

    public SEGHRS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "hsegId",
            "hsegName"
        };
    }
}
