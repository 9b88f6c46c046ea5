package com.solrolin.app.rncn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Rnctax rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RnctaxDBT extends LineBufferingThread {

    public RnctaxDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
