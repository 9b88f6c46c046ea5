/*
 * Configures a list-of-values source that selects saletypeId and name, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PICKTYPE extends LOVDatabaseBufferingThread {

    public PICKTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "saletypeId",
            "name"
        };
    }
}
