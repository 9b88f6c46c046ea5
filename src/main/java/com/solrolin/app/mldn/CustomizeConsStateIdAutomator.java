package com.solrolin.app.mldn;

import com.solrolin.epbtls.framework.automator.StateIdAutomator;

/**
 * Fills consCountryId from the state when consStateId changes.
 */
class CustomizeConsStateIdAutomator extends StateIdAutomator {

    /**
     * Source state field first, then the country field it fills.
     */
    public CustomizeConsStateIdAutomator() {
        super("consStateId", "consCountryId");
    }
}
