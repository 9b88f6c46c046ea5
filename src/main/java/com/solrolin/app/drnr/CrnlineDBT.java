package com.solrolin.app.drnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

import java.math.BigInteger;

/**
 * The lines of the credit note picked to copy from (masRecKey = its recKey), leaving out the lines that belong to another line (refRecKey set).
 */
public class CrnlineDBT extends LineBufferingThread {

    public CrnlineDBT(Block block) {
        // lineNo and recKey are passed as the field names. The refRecKey criterion uses IS NULL,
        // so it carries no value.
        super(block, new String[]{"lineNo", "recKey"},
                criteriaItem("refRecKey", BigInteger.class, " IS NULL "));
    }
}
