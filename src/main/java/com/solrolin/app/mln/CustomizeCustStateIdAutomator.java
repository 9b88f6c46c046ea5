package com.solrolin.app.mln;

import com.solrolin.epbtls.framework.automator.StateIdAutomator;

/**
 * Fills custCountryId from the state when custStateId changes.
 */
class CustomizeCustStateIdAutomator extends StateIdAutomator {

    /**
     * Source field first, then the country field it fills.
     */
    public CustomizeCustStateIdAutomator() {
        super("custStateId", "custCountryId");
    }
}
