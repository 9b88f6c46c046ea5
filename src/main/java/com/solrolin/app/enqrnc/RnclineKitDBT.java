package com.solrolin.app.enqrnc;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected return note line: masRecKey = its recKey.
 */
public class RnclineKitDBT extends LineBufferingThread {

    public RnclineKitDBT(Block block) {
        // recKey is the only link field taken from the selected parent line.
        super(block, new String[]{"recKey"});
    }
}
