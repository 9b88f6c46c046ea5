package com.solrolin.app.quotchg;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Quotline rows of the selected header (masRecKey = its recKey), in lineNo, recKey order unless the user orders them.
 */
public class QuotlineDBT extends LineBufferingThread {

    public QuotlineDBT(Block block) {
        // lineNo is compared first; recKey only breaks ties between rows with equal lineNo.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
