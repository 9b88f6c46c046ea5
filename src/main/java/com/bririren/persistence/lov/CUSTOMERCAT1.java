/*
 * Selects cat1Id and name and sets orgFiltered, the pattern repeated in CUSTOMERCAT2 through
 * CUSTOMERCAT8.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CUSTOMERCAT1 extends LOVDatabaseBufferingThread {

    public CUSTOMERCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
        super.orgFiltered = true;
    }
}
