package com.solrolin.app.pochgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the purchase order change: masRecKey = its recKey.
 */
public class PochgrefDBT extends LineBufferingThread {

    public PochgrefDBT(Block block) {
        // The header's recKey is the value each reference's masRecKey is matched against.
        super(block, new String[]{"recKey"});
    }
}
