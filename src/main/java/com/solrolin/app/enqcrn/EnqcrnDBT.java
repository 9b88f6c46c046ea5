package com.solrolin.app.enqcrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The credit note lines of the enquiry (Enqcrn), newest document first.
 */
public class EnqcrnDBT extends EnquiryBufferingThread {

    public EnqcrnDBT(Block block) {
        // Each flag pairs by position with the column name at the same index.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
