package com.solrolin.app.enqredeem;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The point-of-sale redemption lines of the enquiry (Rposline), newest first.
 */
public class RposlineDBT extends EnquiryBufferingThread {

    public RposlineDBT(Block block) {
        // There is no docId here, unlike the quotation and request enquiries. Both flags are
        // false.
        super(block, new String[]{"docDate", "recKey"}, new boolean[]{false, false});
    }
}
