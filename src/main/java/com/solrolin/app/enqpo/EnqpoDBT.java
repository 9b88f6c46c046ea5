package com.solrolin.app.enqpo;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The purchase order lines of the enquiry (Enqpo), newest document first.
 */
public class EnqpoDBT extends EnquiryBufferingThread {

    public EnqpoDBT(Block block) {
        // Each flag pairs with the field name at the same index; change both arrays together.
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
