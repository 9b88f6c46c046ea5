package com.solrolin.app.rncr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The RNCRMAS headers of the enquiry.
 */
public class RncrmasDBT extends DocumentBufferingThread {

    public RncrmasDBT(Block block) {
        // RNCRMAS is read under app code RNCRN, the same code the COPY setting comes from.
        super(block, "RNCRN", "RNCRMAS", false);
    }
}
