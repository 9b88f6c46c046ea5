/*
 * Selects only the variable field, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BARCODEPRNVAR extends LOVDatabaseBufferingThread {

    public BARCODEPRNVAR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "variable"
        };
    }
}
