package com.solrolin.app.sinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The multi-level supplier invoices of the enquiry.
 */
public class MlsinvmasDBT extends DocumentBufferingThread {

    public MlsinvmasDBT(Block block) {
        // Same pattern as RnsmasDBT, with MLSINVN and MLSINVMAS instead of RNSN and RNSMAS.
        super(block, "MLSINVN", "MLSINVMAS", true);
    }
}
