/*
 * Selects bulletintypeId and name; it sets no orgFiltered flag or criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BULLETINTYPE extends LOVDatabaseBufferingThread {

    public BULLETINTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "bulletintypeId",
            "name"
        };
    }
}
