/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, bintypeId
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHBINTYPE extends LOVDatabaseBufferingThread {

    public WHBINTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "bintypeId",
            "name"
        };
    }
}
