package com.solrolin.app.dpn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.TransferBufferingThread;

/**
 * The sales order lines a delivery plan can take: those of its customer, currency and tax.
 */
public class TrnDpFromSoDBT extends TransferBufferingThread {

    public TrnDpFromSoDBT(Block block) {
        // The arguments are the same as in TrnDpFromSaDBT. Only the class differs.
        super(block, false, new String[]{"docId", "recKey"}, new boolean[]{true, true});
    }
}
