package com.solrolin.app.mldn;

/**
 * Fills the consignee's name and address ids from MLOWNER when consId changes.
 */
class CustomizeConsIdAutomator extends MlownerIdAutomator {

    /**
     * Order matters: id, name, then city, state, country fields.
     */
    public CustomizeConsIdAutomator() {
        super("consId", "consName", "consCityId", "consStateId", "consCountryId");
    }
}
