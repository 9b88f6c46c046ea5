package com.solrolin.epbtls.framework.automator;

/**
 * Works the home amount out again when the currency rate changes: amount times rate, rounded to
 * the home currency.
 */
class CurrRateAutomator extends AbstractHomeAmtAutomator {

    public CurrRateAutomator(String currAmtFieldName, String currRateFieldName, String homeAmtFieldName) {
        // The rate field is passed again last, as the field whose change sets the work off.
        super(currAmtFieldName, currRateFieldName, homeAmtFieldName, currRateFieldName);
    }
}
