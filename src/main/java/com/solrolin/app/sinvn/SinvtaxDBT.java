package com.solrolin.app.sinvn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The tax lines of the selected record: masRecKey = its recKey.
 */
public class SinvtaxDBT extends LineBufferingThread {

    /**
     * Only recKey of the selected record is passed as the link key.
     */
    public SinvtaxDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
