/*
 * Selects lovId and lovName of every row. Only the user's dialog filter narrows them.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LOVMAS extends LOVDatabaseBufferingThread {

    public LOVMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "lovId",
            "lovName"
        };
    }
}
