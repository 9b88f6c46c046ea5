package com.solrolin.app.sdrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The supplier debit note requests of the enquiry.
 */
public class SdrnrmasDBT extends DocumentBufferingThread {

    public SdrnrmasDBT(Block block) {
        // Reads SDRNRMAS requests under app code SDRNRN, with the last flag true, unlike
        // SdrnmasDBT.
        super(block, "SDRNRN", "SDRNRMAS", true);
    }
}
