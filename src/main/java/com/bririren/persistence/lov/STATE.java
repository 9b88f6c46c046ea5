/*
 * Configures the inherited lookup with stateId, name and countryId, setting nothing else.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STATE extends LOVDatabaseBufferingThread {

    public STATE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stateId",
            "name",
            "countryId"
        };
    }
}
