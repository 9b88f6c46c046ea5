package com.solrolin.app.enqrfq;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The request for quotation lines of the enquiry (Enqrfq), newest document first.
 */
public class EnqrfqDBT extends EnquiryBufferingThread {

    public EnqrfqDBT(Block block) {
        // This is the same field and flag layout as the quotation enquiry: docDate and docId
        // false, recKey true, with one flag per field.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
