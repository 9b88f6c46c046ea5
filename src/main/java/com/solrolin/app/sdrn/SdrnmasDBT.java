package com.solrolin.app.sdrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The supplier debit notes of the enquiry.
 */
public class SdrnmasDBT extends DocumentBufferingThread {

    public SdrnmasDBT(Block block) {
        // Reads SDRNMAS headers under app code SDRNN, with the last flag false where the request
        // variant passes true.
        super(block, "SDRNN", "SDRNMAS", false);
    }
}
