package com.solrolin.app.sdrn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected record: masRecKey = its recKey.
 */
public class SdrnrlineDBT extends LineBufferingThread {

    public SdrnrlineDBT(Block block) {
        // lineNo and recKey are passed, in this order, as the line field names.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
