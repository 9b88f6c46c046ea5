package com.solrolin.app.glbal;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.ReportBufferingThread;

/**
 * The balance report's rows: the server prepares them from the criteria (years, periods,
 * accounts, analysis ids), then those of this site are read from TEMP_GL_BAL.
 */
public class TempGlBalDBT extends ReportBufferingThread {

    /**
     * All loading comes from ReportBufferingThread. This class only ties it to the block.
     */
    public TempGlBalDBT(Block block) {
        super(block);
    }
}
