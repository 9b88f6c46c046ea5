/*
 * Sets the same two fields as SHOPCAT3 and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPCAT3CROSSORG extends LOVDatabaseBufferingThread {

    public SHOPCAT3CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat3Id",
            "name"
        };
    }
}
