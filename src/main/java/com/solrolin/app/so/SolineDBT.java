package com.solrolin.app.so;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class SolineDBT extends LineBufferingThread {

    public SolineDBT(Block block) {
        // Passes the field names lineNo and recKey, in that order, to the superclass.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
