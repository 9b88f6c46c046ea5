/*
 * Same purtypeId, name and sortNum selection as PURTYPE, with no criteria or flags set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURTYPECROSSORG extends LOVDatabaseBufferingThread {

    public PURTYPECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purtypeId",
            "name",
            "sortNum"
        };
    }
}
