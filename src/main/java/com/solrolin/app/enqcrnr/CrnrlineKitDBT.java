package com.solrolin.app.enqcrnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected credit note request line: masRecKey = its recKey.
 */
public class CrnrlineKitDBT extends LineBufferingThread {

    public CrnrlineKitDBT(Block block) {
        // recKey is the single field these kit lines are matched on.
        super(block, new String[]{"recKey"});
    }
}
