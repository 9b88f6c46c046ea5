/*
 * Selects the same six fields and uses the same STATUS_FLG criterion as CUSTOMER, but names the
 * record's orgId field through recordOrgFieldName instead of setting orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Active customers of the line's organisation.
 */
public class CUSTOMERORG extends LOVDatabaseBufferingThread {

    public CUSTOMERORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "custId",
            "name",
            "nameLang",
            "customercatId",
            "phone",
            "smsPhone"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
