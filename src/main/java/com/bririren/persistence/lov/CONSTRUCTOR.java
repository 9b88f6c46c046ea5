/*
 * Selects constructorId and name, with neither orgFiltered nor any criteria being set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CONSTRUCTOR extends LOVDatabaseBufferingThread {

    public CONSTRUCTOR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "constructorId",
            "name"
        };
    }
}
