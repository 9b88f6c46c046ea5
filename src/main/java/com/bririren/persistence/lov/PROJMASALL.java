/*
 * Selects projId and name exactly as PROJMAS does, and adds no criteria or flags of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROJMASALL extends LOVDatabaseBufferingThread {

    public PROJMASALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "projId",
            "name"
        };
    }
}
