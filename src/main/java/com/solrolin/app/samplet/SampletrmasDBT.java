package com.solrolin.app.samplet;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The sample transfer requests of the enquiry.
 */
public class SampletrmasDBT extends DocumentBufferingThread {

    public SampletrmasDBT(Block block) {
        super(block, "SAMPLETRN", "SAMPLETRMAS", true);
    }
}
