package com.solrolin.app.pon;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the purchase order: masRecKey = its recKey.
 */
public class PorefDBT extends LineBufferingThread {

    public PorefDBT(Block block) {
        // Only the parent's recKey is passed, so reference lines follow that one key.
        super(block, new String[]{"recKey"});
    }
}
