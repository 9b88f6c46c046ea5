package com.solrolin.app.enqdn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The batch lines of the selected delivery note line: masRecKey = its recKey.
 */
public class DolineBatchDBT extends LineBufferingThread {

    public DolineBatchDBT(Block block) {
        // Same field list as DolineKitDBT: lineNo, then recKey.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
