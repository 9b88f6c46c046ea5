/*
 * Same fields, orgFiltered flag and single STATUS_FLG criterion as CUSTOMER; it differs from
 * CUSTOMEREDIT only in binding one Character, 'A', where CUSTOMEREDIT uses an IN list of 'A' and
 * 'B'.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Active customers only: blocked ones are left out.
 */
public class CUSTOMEREDITB extends LOVDatabaseBufferingThread {

    public CUSTOMEREDITB(Block b) {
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
