package com.solrolin.app.dp;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The delivery plans of the enquiry.
 */
public class DpmasDBT extends DocumentBufferingThread {

    public DpmasDBT(Block block) {
        // This passes false as the last argument, while the copy sources SamasDBT and
        // SbookingmasDBT pass true.
        super(block, "DPN", "DPMAS", false);
    }
}
