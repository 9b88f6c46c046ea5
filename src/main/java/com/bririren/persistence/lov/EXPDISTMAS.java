/*
 * Selects refId, description and itemRef, turns orgFiltered on, and binds the Character 'A' to the
 * STATUS_FLG placeholder so only matching rows remain.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EXPDISTMAS extends LOVDatabaseBufferingThread {

    public EXPDISTMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "refId",
            "description",
            "itemRef"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
