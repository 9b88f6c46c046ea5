/*
 * Same field list as POSSHOPVIEW, cut off after cat3Name: shop, shop type and three category id
 * and name pairs, ten fields in all, with no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSSHOPVIEWFORCAT3 extends LOVDatabaseBufferingThread {

    public POSSHOPVIEWFORCAT3(Block b) {
        super(b);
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
            "cat3Name"
        };
    }
}
