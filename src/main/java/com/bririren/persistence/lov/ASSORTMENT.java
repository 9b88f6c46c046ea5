/*
 * Sets assortmentId and name as the selecting field names, adding no criteria or organisation
 * setting.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ASSORTMENT extends LOVDatabaseBufferingThread {

    public ASSORTMENT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "assortmentId",
            "name"
        };
    }
}
