package com.solrolin.app.enqcinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected consignment invoice line: masRecKey = its recKey.
 */
public class CinvlineKitDBT extends LineBufferingThread {

    public CinvlineKitDBT(Block block) {
        // Two fields are given to the parent here: lineNo first, then recKey.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
