/*
 * Document buffering thread for a block, set up by its superclass with the codes SINVN and SINVMAS
 * and the flag false.
 */
package com.solrolin.app.sinv;

import com.bririren.framework.Block;
import com.solrolin.epbtls.framework.DocumentBufferingThread;

/**
 * The supplier invoices of the enquiry.
 */
public class SinvmasViewDBT extends DocumentBufferingThread {

    public SinvmasViewDBT(Block block) {
        super(block, "SINVN", "SINVMAS", false);
    }
}
