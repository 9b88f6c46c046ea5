/*
 * Selects only empId and name, two fewer fields than EMP, and turns orgFiltered on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPEMPALL extends LOVDatabaseBufferingThread {

    public EPEMPALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empId",
            "name"
        };
        super.orgFiltered = true;
    }
}
