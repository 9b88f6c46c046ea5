/*
 * Sets addrId and name as the selecting field names, adding no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ADDRTYPE extends LOVDatabaseBufferingThread {

    public ADDRTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "addrId",
            "name"
        };
    }
}
