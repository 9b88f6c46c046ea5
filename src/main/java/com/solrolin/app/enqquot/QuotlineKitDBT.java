package com.solrolin.app.enqquot;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected quotation line: masRecKey = its recKey.
 */
public class QuotlineKitDBT extends LineBufferingThread {

    public QuotlineKitDBT(Block block) {
        // Only recKey is given here. The request for quotation kit lines give lineNo before it.
        super(block, new String[]{"recKey"});
    }
}
