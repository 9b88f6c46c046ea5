/*
 * Sets segId and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ARAPSEGMAS extends LOVDatabaseBufferingThread {

    public ARAPSEGMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "segId",
            "name"
        };
    }
}
