package com.bririren.framework;

/**
 * Told when a master screen switches the block its criteria search.
 */
interface MasterPMListener {

    /**
     * Gets the new searching block's full PM and the criteria PM that now feeds the search panel.
     */
    void searchingBlockSwitched(BlockFullPM searchingBlockFullPM,
            CriteriaPM searchingBlockCriteriaPM);
}
