package com.solrolin.app.mldn;

import com.solrolin.epbtls.framework.automator.CityIdAutomator;

/**
 * Fills custStateId and custCountryId from the city when custCityId changes.
 */
class CustomizeCustCityIdAutomator extends CityIdAutomator {

    /**
     * Source city field first, then the state and country it fills.
     */
    public CustomizeCustCityIdAutomator() {
        super("custCityId", "custStateId", "custCountryId");
    }
}
