package com.solrolin.app.mldn;

import com.solrolin.epbtls.framework.automator.CityIdAutomator;

/**
 * Fills consStateId and consCountryId from the city when consCityId changes.
 */
class CustomizeConsCityIdAutomator extends CityIdAutomator {

    /**
     * Source city field first, then the state and country it fills.
     */
    public CustomizeConsCityIdAutomator() {
        super("consCityId", "consStateId", "consCountryId");
    }
}
