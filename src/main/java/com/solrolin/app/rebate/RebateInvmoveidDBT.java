package com.solrolin.app.rebate;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The RebateInvmoveid rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RebateInvmoveidDBT extends LineBufferingThread {

    public RebateInvmoveidDBT(Block block) {
        // recKey is the default sort column when the user sets no order.
        super(block, new String[]{"recKey"});
    }
}
