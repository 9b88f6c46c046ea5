/*
 * Selects vslId, name and mlownerId of active rows (STATUS_FLG 'A') in every organisation. No org
 * id is needed to load.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLVESSEL extends LOVDatabaseBufferingThread {

    public MLVESSEL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "vslId",
            "name",
            "mlownerId"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
