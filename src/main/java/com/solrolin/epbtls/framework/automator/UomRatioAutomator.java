package com.solrolin.epbtls.framework.automator;

/**
 * Works the stock quantity out again when the ratio of the line's unit to the stock unit changes.
 */
class UomRatioAutomator extends AbstractUomStkQtyAutomator {

    public UomRatioAutomator() {
        this("uomQty", "uomRatio", "stkQty");
    }

    public UomRatioAutomator(String uomQtyFieldName, String uomRatioFieldName, String stkQtyFieldName) {
        // The ratio field name is passed twice, so the superclass gets it for both its ratio
        // argument and its last argument.
        super(uomQtyFieldName, uomRatioFieldName, stkQtyFieldName, uomRatioFieldName);
    }
}
