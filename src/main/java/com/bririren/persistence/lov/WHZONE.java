/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select whzoneId and then
 * name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHZONE extends LOVDatabaseBufferingThread {

    public WHZONE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whzoneId",
            "name"
        };
    }
}
