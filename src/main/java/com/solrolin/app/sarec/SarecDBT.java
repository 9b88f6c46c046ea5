package com.solrolin.app.sarec;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The sales receipts of the enquiry, newest first.
 */
public class SarecDBT extends EnquiryBufferingThread {

    public SarecDBT(Block block) {
        // Each flag pairs with the field name at the same index, so both arrays must keep the same
        // length.
        super(block, new String[]{"srcDocDate", "recKey"}, new boolean[]{false, false});
    }
}
