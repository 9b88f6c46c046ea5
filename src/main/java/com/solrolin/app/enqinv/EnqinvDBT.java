package com.solrolin.app.enqinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The invoice lines of the enquiry (Enqinv), newest document first.
 */
public class EnqinvDBT extends EnquiryBufferingThread {

    public EnqinvDBT(Block block) {
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
