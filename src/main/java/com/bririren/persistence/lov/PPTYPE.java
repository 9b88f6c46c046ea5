/*
 * Configures a list-of-values source that selects pptypeId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PPTYPE extends LOVDatabaseBufferingThread {

    public PPTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pptypeId",
            "name"
        };
    }
}
