package com.solrolin.app.posshop;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The zones of the selected shop: the rows of its organisation and shop id.
 */
public class PosShopZoneDBT extends LineBufferingThread {

    public PosShopZoneDBT(Block block) {
        // orgId and shopId appear in the same order in both key arrays; keep them in step.
        super(block, new String[]{"orgId", "shopId"}, new String[]{"orgId", "shopId"}, new String[]{"zoneId"});
    }
}
