package com.solrolin.app.dpn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The kit lines of the selected delivery plan line: masRecKey = its recKey.
 */
public class DplineKitDBT extends LineBufferingThread {

    /**
     * Unlike DplineDBT, there is no refRecKey filter here, so every linked row loads.
     */
    public DplineKitDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
