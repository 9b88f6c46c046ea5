package com.solrolin.app.rncn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Rncline rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RnclineDBT extends LineBufferingThread {

    public RnclineDBT(Block block) {
        // The single recKey entry is the default sort column used when the user gives no order.
        super(block, new String[]{"recKey"});
    }
}
