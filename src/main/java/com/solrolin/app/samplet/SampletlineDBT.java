package com.solrolin.app.samplet;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class SampletlineDBT extends LineBufferingThread {

    /**
     * Passes lineNo and recKey, in that order, to LineBufferingThread.
     */
    public SampletlineDBT(Block block) {
        super(block, new String[]{"lineNo", "recKey"});
    }
}
