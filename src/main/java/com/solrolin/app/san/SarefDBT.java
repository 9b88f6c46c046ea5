package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the selected record: masRecKey = its recKey.
 */
public class SarefDBT extends LineBufferingThread {

    /**
     * Only recKey is passed here, with no lineNo.
     */
    public SarefDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
