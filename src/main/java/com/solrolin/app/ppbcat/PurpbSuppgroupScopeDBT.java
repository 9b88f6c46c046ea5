package com.solrolin.app.ppbcat;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The supplier groups the selected price book applies to: masRecKey = its recKey.
 */
public class PurpbSuppgroupScopeDBT extends LineBufferingThread {

    public PurpbSuppgroupScopeDBT(Block block) {
        // Shared by PPBCAT and PPBCATDISC, so a change here affects both applications.
        super(block, new String[]{"recKey"});
    }
}
