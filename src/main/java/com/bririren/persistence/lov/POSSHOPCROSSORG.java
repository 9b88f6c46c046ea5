/*
 * Same fields and STATUS_FLG criterion as POSSHOP2, but sets neither orgFiltered nor
 * recordOrgFieldName.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOPCROSSORG extends LOVDatabaseBufferingThread {

    public POSSHOPCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shopId",
            "shopName"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
