package com.solrolin.app.sinvn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the selected record: masRecKey = its recKey.
 */
public class SinvrefDBT extends LineBufferingThread {

    /**
     * Only recKey of the selected record is passed as the link key.
     */
    public SinvrefDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
