package com.solrolin.app.rncrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The delivery note lines a RNCR document can take: of the login organisation, active, of the destination
 * header's customer, currency and tax, in document order unless the user orders them.
 */
public class TrnRncrFromDoDBT extends TransferBufferingThread {

    public TrnRncrFromDoDBT(Block block) {
        // Both arrays hold two entries, and each flag pairs with the column name at the same
        // index.
        super(block, false, new String[]{"docId", "recKey"}, new boolean[]{true, true});
    }
}
