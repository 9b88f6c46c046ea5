package com.solrolin.app.dp;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The open sales bookings to copy from.
 */
public class SbookingmasDBT extends DocumentBufferingThread {

    public SbookingmasDBT(Block block) {
        // App code SBOOKINGN with table SBOOKINGMAS, passing true as SamasDBT does.
        super(block, "SBOOKINGN", "SBOOKINGMAS", true);
    }
}
