/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields,
 * whpacktypeId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHPACKTYPE extends LOVDatabaseBufferingThread {

    public WHPACKTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whpacktypeId",
            "name"
        };
    }
}
