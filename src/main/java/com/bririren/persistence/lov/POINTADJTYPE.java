/*
 * Configures a list-of-values source that selects adjtypeId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POINTADJTYPE extends LOVDatabaseBufferingThread {

    public POINTADJTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "adjtypeId",
            "name"
        };
    }
}
