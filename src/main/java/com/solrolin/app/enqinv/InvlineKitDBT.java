package com.solrolin.app.enqinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected invoice line: masRecKey = its recKey.
 */
public class InvlineKitDBT extends LineBufferingThread {

    public InvlineKitDBT(Block block) {
        // lineNo is listed before recKey, the only kit block here that passes two names.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
