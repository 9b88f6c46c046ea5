package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected record: masRecKey = its recKey.
 */
public class SalineKitDBT extends LineBufferingThread {

    /**
     * Same names as SalineDBT: lineNo first, then recKey.
     */
    public SalineKitDBT(Block block) {
        super(block, new String[]{"lineNo", "recKey"});
    }
}
