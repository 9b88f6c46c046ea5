package com.solrolin.app.enqrnc;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The batch lines of the selected return note line: masRecKey = its recKey.
 */
public class RnclineBatchDBT extends LineBufferingThread {

    public RnclineBatchDBT(Block block) {
        // recKey is the only link field read from the selected parent line.
        super(block, new String[]{"recKey"});
    }
}
