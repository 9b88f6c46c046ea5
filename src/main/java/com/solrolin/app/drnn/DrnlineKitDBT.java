package com.solrolin.app.drnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected debit note line: masRecKey = its recKey.
 */
public class DrnlineKitDBT extends LineBufferingThread {

    public DrnlineKitDBT(Block block) {
        // Unlike DrnlineDBT, no refRecKey criterion is passed here.
        super(block, new String[]{"recKey"});
    }
}
