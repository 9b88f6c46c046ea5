package com.solrolin.app.posn.ui;

/**
 * A supervisor's approval of the change of a price or a discount.
 */
public class PosBusinessControlChgPriceOrDiscDialog extends PosBusinessControlEmpPwdDialog {

    /**
     * Only the title differs; the employee and password check is inherited.
     */
    public PosBusinessControlChgPriceOrDiscDialog() {
        super("Approve Price or Discount Change");
    }
}
