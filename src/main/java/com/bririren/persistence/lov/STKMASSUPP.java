/*
 * Configures a lookup that returns stkIdSupp and remark with orgFiltered switched on. It keeps
 * only rows whose STATUS_FLG is 'A' and whose SUPP_ID equals the record's suppId value.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Item codes of the record's supplier.
 */
public class STKMASSUPP extends LOVDatabaseBufferingThread {

    public STKMASSUPP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkIdSupp",
            "remark"
        };
        super.orgFiltered = true;
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
        super.addRecordCriteria("SUPP_ID = ?", "suppId");
    }
}
