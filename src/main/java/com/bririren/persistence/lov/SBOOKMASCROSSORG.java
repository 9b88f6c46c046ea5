/*
 * Sets the same two fields as SBOOKMAS and nothing else, so both configure alike.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SBOOKMASCROSSORG extends LOVDatabaseBufferingThread {

    public SBOOKMASCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "bookId",
            "name"
        };
    }
}
