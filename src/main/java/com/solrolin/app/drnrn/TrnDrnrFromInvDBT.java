package com.solrolin.app.drnrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The invoice lines a debit note request can take: those of its customer, currency, tax and tax
 * rate, newest document first.
 */
public class TrnDrnrFromInvDBT extends TransferBufferingThread {

    public TrnDrnrFromInvDBT(Block block) {
        // Each sort flag pairs with the field at the same index: docDate false (newest first),
        // then docId and lineNo true. Both arrays must stay the same length.
        super(block, true, new String[]{"docDate", "docId", "lineNo"}, new boolean[]{false, true, true});
    }
}
