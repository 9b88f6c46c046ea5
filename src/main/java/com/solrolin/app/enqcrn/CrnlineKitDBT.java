package com.solrolin.app.enqcrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected credit note line: masRecKey = its recKey.
 */
public class CrnlineKitDBT extends LineBufferingThread {

    /**
     * Kit lines are buffered in lineNo order, then by recKey.
     */
    public CrnlineKitDBT(Block block) {
        super(block, new String[]{"lineNo", "recKey"});
    }
}
