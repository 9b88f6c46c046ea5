/*
 * Same orgFiltered flag and STATUS_FLG criterion as POSSHOP, but selects only shopId and shopName,
 * without shoptypeId.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOP2 extends LOVDatabaseBufferingThread {

    public POSSHOP2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shopId",
            "shopName"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
