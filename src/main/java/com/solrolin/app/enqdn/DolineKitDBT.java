package com.solrolin.app.enqdn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected delivery note line: masRecKey = its recKey.
 */
public class DolineKitDBT extends LineBufferingThread {

    public DolineKitDBT(Block block) {
        // Same field list as DolineBatchDBT: lineNo, then recKey.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
