/*
 * Configures a list-of-values source that selects projId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROJMAS extends LOVDatabaseBufferingThread {

    public PROJMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "projId",
            "name"
        };
    }
}
