/*
 * Configures a LOVDatabaseBufferingThread for the Block to select doctypeId and name, nothing
 * more.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPDOCTYPE extends LOVDatabaseBufferingThread {

    public EPDOCTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "doctypeId",
            "name"
        };
    }
}
