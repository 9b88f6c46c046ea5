/*
 * Configures a list-of-values source that selects procureId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROSTOREMAS extends LOVDatabaseBufferingThread {

    public PROSTOREMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "procureId",
            "name"
        };
    }
}
