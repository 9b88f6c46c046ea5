/*
 * Selects csrcloseId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSRCLOSE extends LOVDatabaseBufferingThread {

    public CSRCLOSE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csrcloseId",
            "name"
        };
    }
}
