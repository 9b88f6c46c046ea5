package com.solrolin.app.pr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Prline rows of the selected header (masRecKey = its recKey), in lineNo, recKey order unless the user orders them.
 */
public class PrlineDBT extends LineBufferingThread {

    public PrlineDBT(Block block) {
        // lineNo is the main sort key; recKey breaks ties between equal line numbers.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
