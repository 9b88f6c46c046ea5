/*
 * Selects shopId, shopName and shoptypeId, sets orgFiltered, and adds a fixed criterion that binds
 * the character A to STATUS_FLG.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOP extends LOVDatabaseBufferingThread {

    public POSSHOP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shopId",
            "shopName",
            "shoptypeId"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
