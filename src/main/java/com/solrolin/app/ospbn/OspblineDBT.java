package com.solrolin.app.ospbn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The lines of the selected outsourcing price book: masRecKey = its recKey.
 */
public class OspblineDBT extends LineBufferingThread {

    public OspblineDBT(Block block) {
        // Lines are fetched by the single key field recKey of the selected master.
        super(block, new String[]{"recKey"});
    }
}
