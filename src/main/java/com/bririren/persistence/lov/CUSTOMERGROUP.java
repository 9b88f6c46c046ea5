/*
 * Selects customergroupId, name and nameLang, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERGROUP extends LOVDatabaseBufferingThread {

    public CUSTOMERGROUP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "customergroupId",
            "name",
            "nameLang"
        };
    }
}
