/*
 * Sets cat2Id and name as the selecting field names, with no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCCAT2 extends LOVDatabaseBufferingThread {

    public ACCCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
