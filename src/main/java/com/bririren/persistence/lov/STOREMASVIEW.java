/*
 * Configures a lookup that returns storeId, name, zoneId and storecat1Id through storecat3Id. It
 * switches orgFiltered on and keeps only rows whose STATUS_FLG is 'A'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMASVIEW extends LOVDatabaseBufferingThread {

    public STOREMASVIEW(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name",
            "zoneId",
            "storecat1Id",
            "storecat2Id",
            "storecat3Id"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
