package com.solrolin.app.pochgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

import java.math.BigInteger;

/**
 * The lines of the purchase order change (masRecKey = its recKey), leaving out the lines that belong to another line (refRecKey set).
 */
public class PochglineDBT extends LineBufferingThread {

    /**
     * The IS NULL item is built with no value to bind, so only lines whose refRecKey is empty
     * load.
     */
    public PochglineDBT(Block block) {
        super(block, new String[]{"recKey"},
                criteriaItem("refRecKey", BigInteger.class, " IS NULL "));
    }
}
