/*
 * Selects the shop id and name, the shop type id and name, and eight category id and name pairs
 * (cat1 through cat8), with no criteria or flags.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOPVIEW extends LOVDatabaseBufferingThread {

    public POSSHOPVIEW(Block b) {
        super(b);
        // Twenty names in all: two shop fields, two shop type fields and sixteen category fields,
        // each pair listed id first, then name.
        super.selectingFieldNames = new String [] {
            "shopId",
            "shopName",
            "shoptypeId",
            "shoptypeName",
            "cat1Id",
            "cat1Name",
            "cat2Id",
            "cat2Name",
            "cat3Id",
            "cat3Name",
            "cat4Id",
            "cat4Name",
            "cat5Id",
            "cat5Name",
            "cat6Id",
            "cat6Name",
            "cat7Id",
            "cat7Name",
            "cat8Id",
            "cat8Name"
        };
    }
}
