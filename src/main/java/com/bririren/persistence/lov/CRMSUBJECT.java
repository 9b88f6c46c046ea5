/*
 * Selects subjectId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMSUBJECT extends LOVDatabaseBufferingThread {

    public CRMSUBJECT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "subjectId",
            "name"
        };
    }
}
