package com.solrolin.app.drnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The open invoices to copy from.
 */
public class InvmasDBT extends DocumentBufferingThread {

    public InvmasDBT(Block block) {
        // Same form as DrnrmasViewDBT, but the final flag is true here.
        super(block, "INVN", "INVMAS", true);
    }
}
