package com.solrolin.app.scrnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class ScrnlineDBT extends LineBufferingThread {

    public ScrnlineDBT(Block block) {
        // Passes lineNo ahead of recKey, where ScrnclrDBT passes recKey alone.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
