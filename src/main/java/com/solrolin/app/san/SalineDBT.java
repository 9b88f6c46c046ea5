package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class SalineDBT extends LineBufferingThread {

    /**
     * Passes lineNo and recKey; SarefDBT and SataxDBT pass recKey alone.
     */
    public SalineDBT(Block block) {
        super(block, new String[]{"lineNo", "recKey"});
    }
}
