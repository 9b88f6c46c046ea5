package com.solrolin.app.drnrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected debit note request line: masRecKey = its recKey.
 */
public class DrnrlineKitDBT extends LineBufferingThread {

    /**
     * The block passed in is the one this thread fills, and recKey is the only field given to the
     * parent.
     */
    public DrnrlineKitDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
