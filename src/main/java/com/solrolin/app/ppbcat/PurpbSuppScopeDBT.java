package com.solrolin.app.ppbcat;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The suppliers the selected price book applies to: masRecKey = its recKey.
 */
public class PurpbSuppScopeDBT extends LineBufferingThread {

    public PurpbSuppScopeDBT(Block block) {
        // Shared by PPBCAT and PPBCATDISC, so a change here affects both.
        super(block, new String[]{"recKey"});
    }
}
