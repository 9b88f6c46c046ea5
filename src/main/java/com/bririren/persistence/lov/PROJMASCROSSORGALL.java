/*
 * Another projId and name selection identical to PROJMAS, with no criteria, flags or overrides.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PROJMASCROSSORGALL extends LOVDatabaseBufferingThread {

    public PROJMASCROSSORGALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "projId",
            "name"
        };
    }
}
