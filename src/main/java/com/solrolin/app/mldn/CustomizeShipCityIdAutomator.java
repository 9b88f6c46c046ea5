package com.solrolin.app.mldn;

import com.solrolin.epbtls.framework.automator.CityIdAutomator;

/**
 * Fills shipStateId and shipCountryId from the city when shipCityId changes.
 */
class CustomizeShipCityIdAutomator extends CityIdAutomator {

    /**
     * Source city field first, then the state and country it fills.
     */
    public CustomizeShipCityIdAutomator() {
        super("shipCityId", "shipStateId", "shipCountryId");
    }
}
