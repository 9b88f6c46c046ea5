package com.solrolin.app.enqpo;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected purchase order line: masRecKey = its recKey.
 */
public class PolineKitDBT extends LineBufferingThread {

    public PolineKitDBT(Block block) {
        // Passes recKey alone, matching the goods received kit lines.
        super(block, new String[]{"recKey"});
    }
}
