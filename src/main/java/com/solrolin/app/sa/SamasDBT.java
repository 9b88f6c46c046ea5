/*
 * Loads rows through DocumentBufferingThread, passing the codes "SAN" and "SAMAS" and a false
 * flag.
 */
package com.solrolin.app.sa;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The sales of the enquiry.
 */
public class SamasDBT extends DocumentBufferingThread {

    public SamasDBT(Block block) {
        super(block, "SAN", "SAMAS", false);
    }
}
