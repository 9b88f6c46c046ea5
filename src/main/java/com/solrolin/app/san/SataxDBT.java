package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The tax lines of the selected record: masRecKey = its recKey.
 */
public class SataxDBT extends LineBufferingThread {

    /**
     * Only recKey is passed here, with no lineNo.
     */
    public SataxDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
