package com.solrolin.app.nsuppn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The managers of the selected supplier: masRecKey = its recKey.
 */
public class NsuppmasMgrDBT extends LineBufferingThread {

    public NsuppmasMgrDBT(Block block) {
        // Only recKey is given as key, so no other field links the lines.
        super(block, new String[]{"recKey"});
    }
}
