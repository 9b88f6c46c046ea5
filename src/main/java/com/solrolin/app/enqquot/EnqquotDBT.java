package com.solrolin.app.enqquot;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The quotation lines of the enquiry (Enqquot), newest document first.
 */
public class EnqquotDBT extends EnquiryBufferingThread {

    public EnqquotDBT(Block block) {
        // The flag array holds one entry per sort field and must stay the same length: docDate and
        // docId carry false, recKey true.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
