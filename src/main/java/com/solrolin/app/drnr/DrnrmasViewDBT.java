package com.solrolin.app.drnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The debit note requests of the enquiry.
 */
public class DrnrmasViewDBT extends DocumentBufferingThread {

    public DrnrmasViewDBT(Block block) {
        // Same form as InvmasDBT, but the final flag is false here.
        super(block, "DRNRN", "DRNRMAS", false);
    }
}
