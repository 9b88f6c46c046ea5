/*
 * Registers the SAMPLEIMAS documents of a block with DocumentBufferingThread, passing fixed codes
 * and a true flag.
 */
package com.solrolin.app.so;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The sample issues of the enquiry.
 */
public class SampleimasDBT extends DocumentBufferingThread {

    public SampleimasDBT(Block block) {
        super(block, "SAMPLEIN", "SAMPLEIMAS", true);
    }
}
