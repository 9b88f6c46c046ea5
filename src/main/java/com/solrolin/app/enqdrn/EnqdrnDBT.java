package com.solrolin.app.enqdrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The debit note lines of the enquiry (Enqdrn), newest document first.
 */
public class EnqdrnDBT extends EnquiryBufferingThread {

    /**
     * Each flag goes with the field name at the same index, so change both arrays together.
     */
    public EnqdrnDBT(Block block) {
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
