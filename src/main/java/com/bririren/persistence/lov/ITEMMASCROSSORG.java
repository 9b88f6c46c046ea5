/*
 * Selects the same six fields of active items (STATUS_FLG 'A') as ITEMMAS. It has no organisation
 * condition, so items of every organisation appear.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ITEMMASCROSSORG extends LOVDatabaseBufferingThread {

    public ITEMMASCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkId",
            "name",
            "model",
            "lineType",
            "uomId",
            "nameLang"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
