package com.solrolin.app.enqdp;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The delivery plan lines of the enquiry (Enqdp), newest document first.
 */
public class EnqdpDBT extends EnquiryBufferingThread {

    public EnqdpDBT(Block block) {
        // Flags pair by position with docDate, docId and recKey.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
