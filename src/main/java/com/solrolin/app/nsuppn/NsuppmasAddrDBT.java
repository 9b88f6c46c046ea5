package com.solrolin.app.nsuppn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The addresses of the selected supplier: masRecKey = its recKey.
 */
public class NsuppmasAddrDBT extends LineBufferingThread {

    public NsuppmasAddrDBT(Block block) {
        // One key name only, so lines are matched on recKey alone.
        super(block, new String[]{"recKey"});
    }
}
