package com.solrolin.app.pochgn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The distribution of the selected purchase order change line: masRecKey = its recKey.
 */
public class PochglineDistDBT extends LineBufferingThread {

    /**
     * No extra criterion, so every distribution row of the selected line loads.
     */
    public PochglineDistDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
