package com.solrolin.app.grn;

import com.bririren.framework.Block;
import com.bririren.framework.View;

/**
 * Has the server distribute the selected line's quantity over its distribution rows.
 */
class GrlineDistributeAction extends GrlineLineAction {

    public GrlineDistributeAction(View compoundView, Block block) {
        // DISTRIBUTE is the action name sent to the server. ACTION_DISTRIBUTE is the bundle key
        // for the label.
        super(compoundView, block, "DISTRIBUTE", "ACTION_DISTRIBUTE");
    }
}
