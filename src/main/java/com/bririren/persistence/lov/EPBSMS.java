/*
 * Selects smsId and message instead of a name field, and turns orgFiltered on for the Block.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPBSMS extends LOVDatabaseBufferingThread {

    public EPBSMS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "smsId",
            "message"
        };
        super.orgFiltered = true;
    }
}
