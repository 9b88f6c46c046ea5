package com.solrolin.app.enqquot;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The quotation change lines of the selected quotation line's stock item in its organisation (the view holds no key of the quotation line).
 */
public class EnqquotchgDBT extends LineBufferingThread {

    private static final String[] LINKED_FIELD_NAMES = new String[]{"stkId", "orgId"};

    public EnqquotchgDBT(Block block) {
        // The same array is passed twice, so the two sides of the link use the same names, stkId
        // and orgId.
        super(block, LINKED_FIELD_NAMES, LINKED_FIELD_NAMES, new String[]{"recKey"});
    }
}
