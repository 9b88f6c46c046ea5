/*
 * Sets cat1Id and name as the selecting field names, with no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCCAT1 extends LOVDatabaseBufferingThread {

    public ACCCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
