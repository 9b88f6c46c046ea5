package com.solrolin.app.enqgr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected goods received line: masRecKey = its recKey.
 */
public class GrlineKitDBT extends LineBufferingThread {

    public GrlineKitDBT(Block block) {
        // Same single recKey name as the batch lines of this package.
        super(block, new String[]{"recKey"});
    }
}
