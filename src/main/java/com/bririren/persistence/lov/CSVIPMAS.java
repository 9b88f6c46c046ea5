/*
 * Selects csId, name, csFlg and nameLang and sets orgFiltered, with no criteria narrowing the rows
 * here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSVIPMAS extends LOVDatabaseBufferingThread {

    public CSVIPMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.orgFiltered = true;
    }
}
