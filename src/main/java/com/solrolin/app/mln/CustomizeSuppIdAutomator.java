package com.solrolin.app.mln;

import com.solrolin.app.mldn.MlownerIdAutomator;

/**
 * Fills the supplier's name from MLOWNER (the supplier is an owner) when suppId changes.
 */
class CustomizeSuppIdAutomator extends MlownerIdAutomator {

    public CustomizeSuppIdAutomator() {
        super("suppId", "suppName", null, null, null);
    }
}
