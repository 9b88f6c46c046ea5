package com.solrolin.app.sa;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The receipts of the selected record: masRecKey = its recKey.
 */
public class SamasReceiptDBT extends LineBufferingThread {

    public SamasReceiptDBT(Block block) {
        // As with payments, recKey is the only link field, passed as a one-element array.
        super(block, new String[]{"recKey"});
    }
}
