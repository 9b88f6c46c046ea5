package com.solrolin.app.enqrfq;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected request for quotation line: masRecKey = its recKey.
 */
public class RfqlineKitDBT extends LineBufferingThread {

    public RfqlineKitDBT(Block block) {
        // lineNo comes before recKey here, while the quotation kit lines give recKey alone.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
