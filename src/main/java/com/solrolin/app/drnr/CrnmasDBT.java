package com.solrolin.app.drnr;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The open credit notes to copy from.
 */
public class CrnmasDBT extends DocumentBufferingThread {

    public CrnmasDBT(Block block) {
        // Reads CRNMAS under app code "CRNN", the same code CopyFromCrnAction uses for its app
        // settings.
        super(block, "CRNN", "CRNMAS", true);
    }
}
