package com.solrolin.app.pochgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected purchase order change line: masRecKey = its recKey.
 */
public class PochglineKitDBT extends LineBufferingThread {

    public PochglineKitDBT(Block block) {
        // The parent line's recKey is the value each kit line's masRecKey is matched against.
        super(block, new String[]{"recKey"});
    }
}
