/*
 * Selects subjectId, name and sortNum, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DASHBOARDSUBJECT extends LOVDatabaseBufferingThread {

    public DASHBOARDSUBJECT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "subjectId",
            "name",
            "sortNum"
        };
    }
}
