package com.solrolin.app.quotchgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The QuotchglineSbom rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class QuotchglineSbomDBT extends LineBufferingThread {

    public QuotchglineSbomDBT(Block block) {
        // recKey is the only column named to the superclass, passed as a one-element array.
        super(block, new String[]{"recKey"});
    }
}
