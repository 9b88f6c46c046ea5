/*
 * Selects six fields, docId, subject, custId, custName, prodId and name, and sets no orgFiltered
 * flag or criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMOPP_OL extends LOVDatabaseBufferingThread {

    public CRMOPP_OL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "docId",
            "subject",
            "custId",
            "custName",
            "prodId",
            "name"
        };
    }
}
