package com.solrolin.app.scrnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The tax lines of the selected record: masRecKey = its recKey.
 */
public class ScrntaxDBT extends LineBufferingThread {

    public ScrntaxDBT(Block block) {
        // recKey is the property of the selected record that links these rows.
        super(block, new String[]{"recKey"});
    }
}
