package com.solrolin.app.drnrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

import java.math.BigInteger;

/**
 * The lines of the debit note request (masRecKey = its recKey), leaving out the lines that belong to another line (refRecKey set).
 */
public class DrnrlineDBT extends LineBufferingThread {

    public DrnrlineDBT(Block block) {
        // Only recKey is listed, where InvlineDBT puts lineNo first; the refRecKey filter is the
        // same.
        super(block, new String[]{"recKey"},
                criteriaItem("refRecKey", BigInteger.class, " IS NULL "));
    }
}
