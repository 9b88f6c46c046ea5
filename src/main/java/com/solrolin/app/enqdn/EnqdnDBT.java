package com.solrolin.app.enqdn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The delivery note lines of the enquiry (Enqdn), newest document first.
 */
public class EnqdnDBT extends EnquiryBufferingThread {

    /**
     * Fields and flags pair by position; only recKey is flagged true.
     */
    public EnqdnDBT(Block block) {
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
