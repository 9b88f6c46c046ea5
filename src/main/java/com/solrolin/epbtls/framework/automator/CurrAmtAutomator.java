package com.solrolin.epbtls.framework.automator;

/**
 * Works the home amount out again when the foreign amount changes: amount times rate, rounded to
 * the home currency.
 */
class CurrAmtAutomator extends AbstractHomeAmtAutomator {

    public CurrAmtAutomator(String currAmtFieldName, String currRateFieldName, String homeAmtFieldName) {
        // The foreign amount field is also the watched field.
        super(currAmtFieldName, currRateFieldName, homeAmtFieldName, currAmtFieldName);
    }
}
