package com.solrolin.app.nsuppn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The terms of the selected supplier: masRecKey = its recKey.
 */
public class NsuppmasTermDBT extends LineBufferingThread {

    public NsuppmasTermDBT(Block block) {
        // A single key name, recKey; the term lines follow that key alone.
        super(block, new String[]{"recKey"});
    }
}
