/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select name first and then
 * vouType.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VOUDESCMAS extends LOVDatabaseBufferingThread {

    public VOUDESCMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "name",
            "vouType"
        };
    }
}
