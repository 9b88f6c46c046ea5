package com.solrolin.app.mldn;

import com.solrolin.epbtls.framework.automator.StateIdAutomator;

/**
 * Fills shipCountryId from the state when shipStateId changes.
 */
class CustomizeShipStateIdAutomator extends StateIdAutomator {

    /**
     * Source state field first, then the country field it fills.
     */
    public CustomizeShipStateIdAutomator() {
        super("shipStateId", "shipCountryId");
    }
}
