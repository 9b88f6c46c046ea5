package com.solrolin.app.protectn;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.LineBufferingThread;

/**
 * The Protectline rows of the selected header (masRecKey = its recKey), in recKey order unless the user orders them.
 */
public class ProtectlineDBT extends LineBufferingThread {

    public ProtectlineDBT(Block block) {
        // The single recKey entry sets the default row order described above.
        super(block, new String[]{"recKey"});
    }
}
