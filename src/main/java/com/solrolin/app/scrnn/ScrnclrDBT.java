package com.solrolin.app.scrnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The clearing lines of the selected record: masRecKey = its recKey.
 */
public class ScrnclrDBT extends LineBufferingThread {

    public ScrnclrDBT(Block block) {
        // Passes only recKey, where ScrnlineDBT passes lineNo ahead of recKey.
        super(block, new String[]{"recKey"});
    }
}
