package com.solrolin.app.rncn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The RnclineDist rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class RnclineDistDBT extends LineBufferingThread {

    public RnclineDistDBT(Block block) {
        super(block, new String[]{"recKey"});
    }
}
