package com.solrolin.app.ppbcat;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The locations the selected price book applies to: masRecKey = its recKey.
 */
public class SalepbLocScopeDBT extends LineBufferingThread {

    public SalepbLocScopeDBT(Block block) {
        // Shared by PPBCAT and PPBCATDISC, so a change here affects both.
        super(block, new String[]{"recKey"});
    }
}
