/*
 * Configures a list-of-values source that selects payId and name, with no extra criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PAYTYPE extends LOVDatabaseBufferingThread {

    public PAYTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "payId",
            "name"
        };
    }
}
