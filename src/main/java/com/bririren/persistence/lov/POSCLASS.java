/*
 * Configures a list-of-values source that selects classId and className, with no extra criteria or
 * flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSCLASS extends LOVDatabaseBufferingThread {

    public POSCLASS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "classId",
            "className"
        };
    }
}
