/*
 * Configures a list-of-values source that selects mcgrpId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSMCGRP extends LOVDatabaseBufferingThread {

    public POSMCGRP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mcgrpId",
            "name"
        };
    }
}
