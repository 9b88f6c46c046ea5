package com.solrolin.app.rncn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The invoice lines a RNC document can take: of the login organisation, active, of the destination
 * header's customer, currency and tax, in document order unless the user orders them.
 */
public class TrnRncFromInvDBT extends TransferBufferingThread {

    public TrnRncFromInvDBT(Block block) {
        // The two arrays pair by position: docId goes with the first flag and recKey with the
        // second, giving docId then recKey as the default document order.
        super(block, false, new String[]{"docId", "recKey"}, new boolean[]{true, true});
    }
}
