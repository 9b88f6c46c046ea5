/*
 * Selects vslId, name and mlownerId of every row, active or not. Unlike MLVESSEL, it has no status
 * condition.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLVESSELALL extends LOVDatabaseBufferingThread {

    public MLVESSELALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "vslId",
            "name",
            "mlownerId"
        };
    }
}
