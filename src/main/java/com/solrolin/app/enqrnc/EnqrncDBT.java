package com.solrolin.app.enqrnc;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The return note lines of the enquiry (Enqrnc), newest document first.
 */
public class EnqrncDBT extends EnquiryBufferingThread {

    public EnqrncDBT(Block block) {
        // Flags pair with field names by position; keep both arrays the same length.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
