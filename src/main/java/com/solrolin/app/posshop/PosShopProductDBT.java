package com.solrolin.app.posshop;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The brands of the selected shop: the rows of its shop id.
 */
public class PosShopProductDBT extends LineBufferingThread {

    public PosShopProductDBT(Block block) {
        // Rows link to the shop by shopId alone, without orgId.
        super(block, new String[]{"shopId"}, new String[]{"shopId"}, new String[]{"brandId"});
    }
}
