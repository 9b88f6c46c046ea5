/*
 * Hands its block to DocumentBufferingThread with the fixed codes SACHGN and SACHGMAS; all
 * behaviour lives in that superclass.
 */
package com.solrolin.app.sachg;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The sales changes of the enquiry.
 */
public class SachgmasDBT extends DocumentBufferingThread {

    public SachgmasDBT(Block block) {
        super(block, "SACHGN", "SACHGMAS", false);
    }
}
