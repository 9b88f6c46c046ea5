/*
 * Configures an LOVDatabaseBufferingThread with the given block and four selecting field names.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMLEADCONTACT extends LOVDatabaseBufferingThread {
    
    public CRMLEADCONTACT(Block b) {
        super(b);
        // Assigned after super(b), so the parent constructor cannot see these names.
        super.selectingFieldNames = new String [] {
            "firstName",
            "lastName",
            "titleId",
            "position"
        };
    }
}
