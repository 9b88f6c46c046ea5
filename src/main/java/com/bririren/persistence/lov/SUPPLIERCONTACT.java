/*
 * Configures a lookup of firstName and lastName with orgFiltered on. It keeps rows whose
 * STATUS_FLG is 'A' and whose SUPP_ID equals the record's suppId value.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Contacts of the record's supplier.
 */
public class SUPPLIERCONTACT extends LOVDatabaseBufferingThread {

    public SUPPLIERCONTACT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "firstName",
            "lastName"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
        super.addRecordCriteria("SUPP_ID = ?", "suppId");
    }
}
