/*
 * Configures a list-of-values source that selects rockey and statusFlg, with no criteria or flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ROCKKEY extends LOVDatabaseBufferingThread {

    public ROCKKEY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "rockey",
            "statusFlg"
        };
    }
}
