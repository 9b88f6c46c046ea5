package com.solrolin.app.drn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The debit notes of the enquiry.
 */
public class DrnmasDBT extends DocumentBufferingThread {

    public DrnmasDBT(Block block) {
        // Passes DRNN and DRNMAS with the flag false. DrnrmasDBT passes true.
        super(block, "DRNN", "DRNMAS", false);
    }
}
