package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Active and blocked customers; validators refuse blocked ones where a setting says so.
 */
public class CUSTOMEREDIT extends LOVDatabaseBufferingThread {

    public CUSTOMEREDIT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "custId",
            "name",
            "nameLang",
            "customercatId",
            "phone",
            "smsPhone"
        };
        super.orgFiltered = true;
        // Two placeholders, bound in order to 'A' then 'B'; both status values are offered, unlike
        // CUSTOMEREDITB.
        super.addCriteria("STATUS_FLG IN (?, ?)", Character.valueOf('A'), Character.valueOf('B'));
    }
}
