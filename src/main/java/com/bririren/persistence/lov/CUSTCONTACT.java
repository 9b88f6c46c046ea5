/*
 * Selects firstName, lastName, titleId and position, sets orgFiltered, and adds a fixed criterion
 * matching STATUS_FLG to the Character 'A' plus a record criterion binding CUST_ID to custId.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Contacts of the record's customer.
 */
public class CUSTCONTACT extends LOVDatabaseBufferingThread {

    public CUSTCONTACT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "firstName",
            "lastName",
            "titleId",
            "position"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
        super.addRecordCriteria("CUST_ID = ?", "custId");
    }
}
