package com.solrolin.app.sa;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The payments of the selected record: masRecKey = its recKey.
 */
public class SamasPaymentDBT extends LineBufferingThread {

    public SamasPaymentDBT(Block block) {
        // recKey is the only link field passed, as a one-element array.
        super(block, new String[]{"recKey"});
    }
}
