/*
 * Configures a list-of-values source that selects professionId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROFESSION extends LOVDatabaseBufferingThread {

    public PROFESSION(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "professionId",
            "name"
        };
    }
}
