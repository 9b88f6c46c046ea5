/*
 * Selects the same fields as CUSTOMER plus orgId, and keeps its STATUS_FLG criterion on the
 * Character 'A', but leaves orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCROSSORG extends LOVDatabaseBufferingThread {

    public CUSTOMERCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "custId",
            "name",
            "nameLang",
            "customercatId",
            "orgId",
            "phone",
            "smsPhone"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
