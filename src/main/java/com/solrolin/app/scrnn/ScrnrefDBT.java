package com.solrolin.app.scrnn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The references of the selected record: masRecKey = its recKey.
 */
public class ScrnrefDBT extends LineBufferingThread {

    public ScrnrefDBT(Block block) {
        // recKey is the property of the selected record that links these rows.
        super(block, new String[]{"recKey"});
    }
}
