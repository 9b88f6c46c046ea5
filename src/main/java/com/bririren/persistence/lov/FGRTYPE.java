/*
 * Configures the selecting field names as fgrtypeId and description, with no criteria added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class FGRTYPE extends LOVDatabaseBufferingThread {

    public FGRTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "fgrtypeId",
            "description"
        };
    }
}
