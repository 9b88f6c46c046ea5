package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Sub pay methods of the record's pay method, and those of no pay method.
 */
public class POSSUBPAY extends LOVDatabaseBufferingThread {

    public POSSUBPAY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "subPmId",
            "name"
        };
        super.orgFiltered = true;
        // A null or empty PM_ID matches any record; otherwise the placeholder takes the record's
        // pmId.
        super.addRecordCriteria("PM_ID IS NULL OR PM_ID = '' OR PM_ID = ?", "pmId");
    }
}
