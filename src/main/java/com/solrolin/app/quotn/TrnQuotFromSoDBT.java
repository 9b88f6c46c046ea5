package com.solrolin.app.quotn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The sales order lines a QUOT document can take: of the login organisation, active, of the destination
 * header's customer, currency and tax, in document order unless the user orders them.
 */
public class TrnQuotFromSoDBT extends TransferBufferingThread {

    public TrnQuotFromSoDBT(Block block) {
        // The arrays pair by position: docId ascending, then recKey ascending, when the user sets
        // no order.
        super(block, false, new String[]{"docId", "recKey"}, new boolean[]{true, true});
    }
}
