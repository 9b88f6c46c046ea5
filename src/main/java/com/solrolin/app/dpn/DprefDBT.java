package com.solrolin.app.dpn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the delivery plan: masRecKey = its recKey.
 */
public class DprefDBT extends LineBufferingThread {

    public DprefDBT(Block block) {
        // recKey is the only field given to LineBufferingThread.
        super(block, new String[]{"recKey"});
    }
}
