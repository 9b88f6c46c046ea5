/*
 * Configures the inherited lookup with nineteen fields: stkattr2, name, sortNum and sixteen
 * stkattr2 reference fields, with no criterion or orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR2ASSIGN extends LOVDatabaseBufferingThread {

    public STKATTR2ASSIGN(Block b) {
        super(b);
        // Ref1 to Ref4 come first, then RefFlg1 to RefFlg4, then Ref5 to Ref12.
        super.selectingFieldNames = new String [] {
            "stkattr2",
            "name",
            "sortNum",
            "stkattr2Ref1",
            "stkattr2Ref2",
            "stkattr2Ref3",
            "stkattr2Ref4",
            "stkattr2RefFlg1",
            "stkattr2RefFlg2",
            "stkattr2RefFlg3",
            "stkattr2RefFlg4",
            "stkattr2Ref5",
            "stkattr2Ref6",
            "stkattr2Ref7",
            "stkattr2Ref8",
            "stkattr2Ref9",
            "stkattr2Ref10",
            "stkattr2Ref11",
            "stkattr2Ref12"
        };
    }
}
