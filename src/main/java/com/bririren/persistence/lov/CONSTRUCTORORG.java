/*
 * Selects constructorId and name, the same fields as CONSTRUCTOR, and sets no orgFiltered flag or
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CONSTRUCTORORG extends LOVDatabaseBufferingThread {

    public CONSTRUCTORORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "constructorId",
            "name"
        };
    }
}
