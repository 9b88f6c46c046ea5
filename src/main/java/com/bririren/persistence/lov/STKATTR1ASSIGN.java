/*
 * Configures the inherited lookup with nineteen fields: stkattr1, name, sortNum and sixteen
 * stkattr1 reference fields, with no criterion or orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR1ASSIGN extends LOVDatabaseBufferingThread {

    public STKATTR1ASSIGN(Block b) {
        super(b);
        // Ref1 to Ref4 come first, then RefFlg1 to RefFlg4, then Ref5 to Ref12.
        super.selectingFieldNames = new String [] {
            "stkattr1",
            "name",
            "sortNum",
            "stkattr1Ref1",
            "stkattr1Ref2",
            "stkattr1Ref3",
            "stkattr1Ref4",
            "stkattr1RefFlg1",
            "stkattr1RefFlg2",
            "stkattr1RefFlg3",
            "stkattr1RefFlg4",
            "stkattr1Ref5",
            "stkattr1Ref6",
            "stkattr1Ref7",
            "stkattr1Ref8",
            "stkattr1Ref9",
            "stkattr1Ref10",
            "stkattr1Ref11",
            "stkattr1Ref12"
        };
    }
}
