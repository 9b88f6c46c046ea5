package com.solrolin.app.dpn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

import java.math.BigInteger;

/**
 * The lines of the delivery plan (masRecKey = its recKey), leaving out the lines that belong to another line (refRecKey set).
 */
public class DplineDBT extends LineBufferingThread {

    /**
     * Rows load only if they match the recKey link and also have a null refRecKey.
     */
    public DplineDBT(Block block) {
        super(block, new String[]{"recKey"},
                criteriaItem("refRecKey", BigInteger.class, " IS NULL "));
    }
}
