package com.solrolin.app.enqgr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The batch lines of the selected goods received line: masRecKey = its recKey.
 */
public class GrlineBatchDBT extends LineBufferingThread {

    public GrlineBatchDBT(Block block) {
        // Passes recKey alone, the same as the kit lines of this package.
        super(block, new String[]{"recKey"});
    }
}
