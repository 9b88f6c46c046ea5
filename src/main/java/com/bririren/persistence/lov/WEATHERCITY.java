/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, cityCode
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WEATHERCITY extends LOVDatabaseBufferingThread {

    public WEATHERCITY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cityCode",
            "name"
        };
    }
}
