package com.solrolin.app.iafv100n;

/**
 * When the fiscal period changes, the start and end dates become those of the chosen fiscal
 * period, as when the fiscal year changes.
 */
class CustomizeFperiodAutomator extends CustomizeFyearAutomator {

    private final String fperiodFieldName = "fperiod";

    /**
     * Only the source field changes. Action still needs both fyear and fperiod to be set before it
     * looks anything up.
     */
    @Override
    public String getSourceFieldName() {
        return fperiodFieldName;
    }
}
