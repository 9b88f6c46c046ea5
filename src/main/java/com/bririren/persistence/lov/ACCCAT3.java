/*
 * Sets cat3Id and name as the selecting field names, with no criteria or organisation setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCCAT3 extends LOVDatabaseBufferingThread {

    public ACCCAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
