package com.solrolin.app.rnc;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The RNCMAS headers of the enquiry.
 */
public class RncmasDBT extends DocumentBufferingThread {

    public RncmasDBT(Block block) {
        // The headers are buffered under the RNCN app code, not RNC.
        super(block, "RNCN", "RNCMAS", false);
    }
}
