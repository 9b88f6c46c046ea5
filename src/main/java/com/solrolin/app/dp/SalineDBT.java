package com.solrolin.app.dp;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the sales agreement picked to copy from: masRecKey = its recKey.
 */
public class SalineDBT extends LineBufferingThread {

    public SalineDBT(Block block) {
        // Only recKey is passed, so one header key field links the lines.
        super(block, new String[]{"recKey"});
    }
}
