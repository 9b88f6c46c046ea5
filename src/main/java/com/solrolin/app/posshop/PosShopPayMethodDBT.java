package com.solrolin.app.posshop;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The payment methods of the selected shop: the rows of its organisation and shop id.
 */
public class PosShopPayMethodDBT extends LineBufferingThread {

    public PosShopPayMethodDBT(Block block) {
        // Rows link on both orgId and shopId, so another organisation's shop with the same id
        // stays out.
        super(block, new String[]{"orgId", "shopId"}, new String[]{"orgId", "shopId"}, new String[]{"pmId"});
    }
}
