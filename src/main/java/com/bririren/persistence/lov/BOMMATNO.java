/*
 * Selects matNo, stkId and stkIdMat, with no orgFiltered flag or criteria set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class BOMMATNO extends LOVDatabaseBufferingThread {

    public BOMMATNO(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "matNo",
            "stkId",
            "stkIdMat"
        };
    }
}
