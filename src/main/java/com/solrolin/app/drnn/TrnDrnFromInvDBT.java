package com.solrolin.app.drnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The invoice lines a debit note can take: those of its customer, currency, tax and tax rate, newest
 * document first.
 */
public class TrnDrnFromInvDBT extends TransferBufferingThread {

    public TrnDrnFromInvDBT(Block block) {
        // Rows sort by docDate descending, then by docId and lineNo ascending, so the lines of one
        // document stay together in line order.
        super(block, true, new String[]{"docDate", "docId", "lineNo"}, new boolean[]{false, true, true});
    }
}
