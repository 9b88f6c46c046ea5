package com.solrolin.app.rnsn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Rnsref rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RnsrefDBT extends LineBufferingThread {

    public RnsrefDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
