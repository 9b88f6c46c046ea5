/*
 * Selects custId, name, nameLang, customercatId, phone and smsPhone, sets orgFiltered, and adds a
 * criterion matching STATUS_FLG to the Character 'A'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMER extends LOVDatabaseBufferingThread {

    public CUSTOMER(Block b) {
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
