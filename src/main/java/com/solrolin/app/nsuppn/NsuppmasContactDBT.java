package com.solrolin.app.nsuppn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The contacts of the selected supplier: masRecKey = its recKey.
 */
public class NsuppmasContactDBT extends LineBufferingThread {

    public NsuppmasContactDBT(Block block) {
        // The key array holds just recKey, so no second key narrows the match.
        super(block, new String[]{"recKey"});
    }
}
