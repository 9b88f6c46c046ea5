package com.solrolin.app.sinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class RnslineDBT extends LineBufferingThread {

    public RnslineDBT(Block block) {
        // Same two field names, in the same order, as MlsinvlineDBT passes.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
