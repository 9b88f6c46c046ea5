package com.solrolin.app.dp;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The open sales agreements to copy from.
 */
public class SamasDBT extends DocumentBufferingThread {

    public SamasDBT(Block block) {
        // Reads SAMAS under app code SAN, the same code the copy criteria settings use.
        super(block, "SAN", "SAMAS", true);
    }
}
