/*
 * Configures the inherited lookup for a Block with only bookId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SBOOKMAS extends LOVDatabaseBufferingThread {

    public SBOOKMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "bookId",
            "name"
        };
    }
}
