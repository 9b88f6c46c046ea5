package com.solrolin.app.mldn;

/**
 * Fills the shipper's name and address ids from MLOWNER when shipId changes.
 */
class CustomizeShipIdAutomator extends MlownerIdAutomator {

    /**
     * Order matters: id, name, then city, state, country fields.
     */
    public CustomizeShipIdAutomator() {
        super("shipId", "shipName", "shipCityId", "shipStateId", "shipCountryId");
    }
}
