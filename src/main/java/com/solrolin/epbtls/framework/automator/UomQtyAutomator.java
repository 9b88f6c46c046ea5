package com.solrolin.epbtls.framework.automator;

/**
 * Works the stock quantity out again when the quantity in the line's unit changes: quantity times
 * the unit's ratio to the stock unit.
 */
class UomQtyAutomator extends AbstractUomStkQtyAutomator {

    public UomQtyAutomator() {
        this("uomQty", "uomRatio", "stkQty");
    }

    public UomQtyAutomator(String uomQtyFieldName, String uomRatioFieldName, String stkQtyFieldName) {
        // The quantity field name is passed twice, so renaming it changes both arguments.
        super(uomQtyFieldName, uomRatioFieldName, stkQtyFieldName, uomQtyFieldName);
    }
}
