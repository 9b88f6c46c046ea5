package com.solrolin.app.quotchgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Quotchgref rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class QuotchgrefDBT extends LineBufferingThread {

    public QuotchgrefDBT(Block block) {
        // recKey is the only column named to the superclass, passed as a one-element array.
        super(block, new String[]{"recKey"});
    }
}
