package com.solrolin.app.drnrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the debit note request: masRecKey = its recKey.
 */
public class DrnrrefDBT extends LineBufferingThread {

    /**
     * The block passed in is the one this thread fills, and recKey is the only field given to the
     * parent.
     */
    public DrnrrefDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
