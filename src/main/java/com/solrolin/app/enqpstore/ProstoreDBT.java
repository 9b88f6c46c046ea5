package com.solrolin.app.enqpstore;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.EnquiryBufferingThread;

/**
 * The procurement store rows of the enquiry (Prostore), by stock item and store.
 */
public class ProstoreDBT extends EnquiryBufferingThread {

    public ProstoreDBT(Block block) {
        // All three flags are true here, while the document enquiries give docDate and docId
        // false.
        super(block, new String[]{"stkId", "storeId", "recKey"}, new boolean[]{true, true, true});
    }
}
