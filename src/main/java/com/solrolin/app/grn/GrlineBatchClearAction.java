package com.solrolin.app.grn;

import com.bririren.framework.Block;
import com.bririren.framework.View;

/**
 * Has the server clear the batches of the selected line.
 */
class GrlineBatchClearAction extends GrlineLineAction {

    public GrlineBatchClearAction(View compoundView, Block block) {
        super(compoundView, block, "CLEARBATCH", "ACTION_CLEAR_BATCH");
    }
}
