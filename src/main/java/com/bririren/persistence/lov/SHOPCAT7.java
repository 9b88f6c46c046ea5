/*
 * Configures the inherited lookup for a Block with cat7Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT7 extends LOVDatabaseBufferingThread {

    public SHOPCAT7(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat7Id",
            "name"
        };
    }
}
