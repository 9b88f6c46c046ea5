package com.solrolin.app.rnsn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Rnstax rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RnstaxDBT extends LineBufferingThread {

    public RnstaxDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
