package com.solrolin.app.drnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

import java.math.BigInteger;

/**
 * The lines of the debit note (masRecKey = its recKey), leaving out the lines that belong to another line (refRecKey set).
 */
public class DrnlineDBT extends LineBufferingThread {

    public DrnlineDBT(Block block) {
        // Passes a refRecKey IS NULL criterion so that lines tied to another line stay out of this
        // block.
        super(block, new String[]{"recKey"},
                criteriaItem("refRecKey", BigInteger.class, " IS NULL "));
    }
}
