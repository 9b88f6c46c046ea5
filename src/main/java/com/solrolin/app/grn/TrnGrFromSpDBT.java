package com.solrolin.app.grn;

import com.bririren.framework.Block;

/**
 * Lists the outstanding lines of the home organisation's purchase documents of SPN for the
 * receipt's supplier, for lines to be brought in: the query of TrnGrFromPoDBT over this block's
 * own class.
 */
public class TrnGrFromSpDBT extends TrnGrFromPoDBT {

    /**
     * setup is inherited unchanged. The table comes from this block's own template class.
     */
    public TrnGrFromSpDBT(Block block) {
        super(block);
    }
}
