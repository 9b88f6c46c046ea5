/*
 * Configures a lookup of storeId and name with orgFiltered on. It keeps only rows whose STATUS_FLG
 * is 'A' and STORE_TYPE is 'C', and whose ACC_ID equals the record's custId value.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Consignment stores of the record's customer.
 */
public class STORECONSIGNMENTCUST extends LOVDatabaseBufferingThread {

    public STORECONSIGNMENTCUST(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
        super.addCriteria("STORE_TYPE = ?", Character.valueOf('C'));
        super.addRecordCriteria("ACC_ID = ?", "custId");
    }
}
