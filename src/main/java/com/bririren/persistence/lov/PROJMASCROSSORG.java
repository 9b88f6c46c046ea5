/*
 * Same projId and name selection as PROJMAS, with no criteria, flags or overrides set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROJMASCROSSORG extends LOVDatabaseBufferingThread {

    public PROJMASCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "projId",
            "name"
        };
    }
}
