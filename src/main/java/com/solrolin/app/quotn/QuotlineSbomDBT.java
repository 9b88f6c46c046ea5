package com.solrolin.app.quotn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The QuotlineSbom rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class QuotlineSbomDBT extends LineBufferingThread {

    /**
     * recKey is the only sort column passed, so it sets the default line order.
     */
    public QuotlineSbomDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
