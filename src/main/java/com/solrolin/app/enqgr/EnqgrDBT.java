package com.solrolin.app.enqgr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The goods received lines of the enquiry (Enqgr), newest document first.
 */
public class EnqgrDBT extends EnquiryBufferingThread {

    /**
     * Same field names and flags as the other document enquiries; keep the two arrays matched by
     * index.
     */
    public EnqgrDBT(Block block) {
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
