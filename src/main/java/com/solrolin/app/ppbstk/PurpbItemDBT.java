package com.solrolin.app.ppbstk;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The stock items of the selected price book: masRecKey = its recKey.
 */
public class PurpbItemDBT extends LineBufferingThread {

    public PurpbItemDBT(Block block) {
        // Passes lineNo and recKey, in that order, as the line fields of this block.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
