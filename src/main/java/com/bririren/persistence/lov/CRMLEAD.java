/*
 * Selects docId, subject, description and companyName, and sets orgFiltered true; no row criteria
 * are added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEAD extends LOVDatabaseBufferingThread {

    public CRMLEAD(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "docId",
            "subject",
            "description",
            "companyName"
        };
        super.orgFiltered = true;
    }
}
