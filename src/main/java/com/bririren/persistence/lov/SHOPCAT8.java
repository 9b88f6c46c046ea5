/*
 * Configures the inherited lookup for a Block with cat8Id and name only.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT8 extends LOVDatabaseBufferingThread {

    public SHOPCAT8(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat8Id",
            "name"
        };
    }
}
