/*
 * Configures the inherited lookup for a Block with hsId and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKHS extends LOVDatabaseBufferingThread {

    public STKHS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "hsId",
            "name"
        };
    }
}
