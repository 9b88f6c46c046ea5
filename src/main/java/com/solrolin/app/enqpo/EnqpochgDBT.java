package com.solrolin.app.enqpo;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The purchase order change lines of the selected purchase order line's stock item and supplier in its organisation (the view holds no key of the order line).
 */
public class EnqpochgDBT extends LineBufferingThread {

    /**
     * The same array is passed twice to the constructor, so renaming a field here renames it on
     * both sides.
     */
    private static final String[] LINKED_FIELD_NAMES = new String[]{"stkId", "suppId", "orgId"};

    public EnqpochgDBT(Block block) {
        super(block, LINKED_FIELD_NAMES, LINKED_FIELD_NAMES, new String[]{"docDate", "docId", "recKey"});
    }
}
