package com.solrolin.app.enqpochg;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The purchase order change lines of the enquiry (Enqpochg), newest document first.
 */
public class EnqpochgDBT extends EnquiryBufferingThread {

    public EnqpochgDBT(Block block) {
        // Same field and flag arrays as the other document enquiries; keep them matched by index.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
