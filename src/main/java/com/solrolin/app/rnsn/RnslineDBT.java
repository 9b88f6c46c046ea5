package com.solrolin.app.rnsn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Rnsline rows of the selected header (masRecKey = its recKey), in lineNo, recKey order unless the user orders them.
 */
public class RnslineDBT extends LineBufferingThread {

    public RnslineDBT(Block block) {
        // lineNo comes first, so recKey only separates rows that share a line number.
        super(block, new String[]{"lineNo", "recKey"});
    }
}
