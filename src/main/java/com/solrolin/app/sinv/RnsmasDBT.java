package com.solrolin.app.sinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The returns to supplier of the enquiry.
 */
public class RnsmasDBT extends DocumentBufferingThread {

    public RnsmasDBT(Block block) {
        // The third argument is true here, as it is in MlsinvmasDBT.
        super(block, "RNSN", "RNSMAS", true);
    }
}
