package com.solrolin.app.rns;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The RNSMAS headers of the enquiry.
 */
public class RnsmasDBT extends DocumentBufferingThread {

    public RnsmasDBT(Block block) {
        // Passes the RNSN code, not RNS, together with RNSMAS.
        super(block, "RNSN", "RNSMAS", false);
    }
}
