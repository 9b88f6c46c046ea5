package com.solrolin.app.drnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the debit note: masRecKey = its recKey.
 */
public class DrnrefDBT extends LineBufferingThread {

    public DrnrefDBT(Block block) {
        // The header's recKey is the only field linking these lines to it.
        super(block, new String[]{"recKey"});
    }
}
