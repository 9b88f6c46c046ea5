package com.solrolin.app.mln;

import com.solrolin.app.mldn.MlownerIdAutomator;

/**
 * Fills the customer's name and address ids from MLOWNER when custId changes.
 */
class CustomizeCustIdAutomator extends MlownerIdAutomator {

    public CustomizeCustIdAutomator() {
        super("custId", "custName", "custCityId", "custStateId", "custCountryId");
    }
}
