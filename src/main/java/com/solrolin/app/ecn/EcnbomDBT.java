package com.solrolin.app.ecn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The bill-of-material lines of the selected change notice: masRecKey = its recKey.
 */
public class EcnbomDBT extends LineBufferingThread {

    /**
     * Two fields are given to the parent here: stkId first, then recKey.
     */
    public EcnbomDBT(Block block) {
        super(block, new String[]{"stkId", "recKey"});
    }
}
