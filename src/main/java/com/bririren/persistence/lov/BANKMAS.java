/*
 * Selects bankId and name, and sets no orgFiltered flag or criteria of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BANKMAS extends LOVDatabaseBufferingThread {

    public BANKMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "bankId",
            "name"
        };
    }
}
