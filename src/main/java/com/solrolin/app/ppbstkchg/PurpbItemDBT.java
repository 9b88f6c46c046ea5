package com.solrolin.app.ppbstkchg;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The PurpbItem rows of the selected header (masRecKey = its recKey), in lineNo, recKey order unless the user orders them.
 */
public class PurpbItemDBT extends LineBufferingThread {

    /**
     * Default sort keys: lineNo first, then recKey to order rows with equal line numbers.
     */
    public PurpbItemDBT(Block block) {
        super(block, new String[]{"lineNo", "recKey"});
    }
}
