package com.solrolin.app.drn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The open debit note requests to copy from.
 */
public class DrnrmasDBT extends DocumentBufferingThread {

    public DrnrmasDBT(Block block) {
        // Passes DRNRN and DRNRMAS with the flag true, unlike DrnmasDBT.
        super(block, "DRNRN", "DRNRMAS", true);
    }
}
