/*
 * Configures the inherited lookup for a Block with cat4Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT4 extends LOVDatabaseBufferingThread {

    public SHOPCAT4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat4Id",
            "name"
        };
    }
}
