/*
 * Selects the same five fields of active rows (STATUS_FLG 'A') as MARKING. It has no organisation
 * condition, so every organisation's rows appear.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MARKINGCROSSORG extends LOVDatabaseBufferingThread {

    public MARKINGCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "marking",
            "name",
            "vslId",
            "startDate",
            "endDate"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
