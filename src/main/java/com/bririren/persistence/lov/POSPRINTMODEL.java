/*
 * Configures a list-of-values source that selects printmodelId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSPRINTMODEL extends LOVDatabaseBufferingThread {

    public POSPRINTMODEL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "printmodelId",
            "name"
        };
    }
}
