package com.solrolin.app.enqcrnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The credit note request lines of the enquiry (Enqcrnr), newest document first.
 */
public class EnqcrnrDBT extends EnquiryBufferingThread {

    public EnqcrnrDBT(Block block) {
        // The three field names and three flags are passed in matching order.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
