package com.solrolin.app.enqcinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The consignment invoice lines of the enquiry (Enqcinv), newest document first.
 */
public class EnqcinvDBT extends EnquiryBufferingThread {

    /**
     * Field names and flags pair by position, so both arrays must stay the same length.
     */
    public EnqcinvDBT(Block block) {
        super(block, new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, false, true});
    }
}
