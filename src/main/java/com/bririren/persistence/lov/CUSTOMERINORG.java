/*
 * Uses the same setup as CUSTOMER: the same six fields, orgFiltered set, and the STATUS_FLG
 * criterion bound to the Character 'A'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERINORG extends LOVDatabaseBufferingThread {

    public CUSTOMERINORG(Block b) {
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
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
