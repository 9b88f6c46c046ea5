package com.solrolin.app.posn.ui;

/**
 * A supervisor's approval of a net price below the item's minimum price.
 */
public class PosBusinessControlOnMinPriceDialog extends PosBusinessControlEmpPwdDialog {

    /**
     * Only the title differs; the employee and password check is inherited.
     */
    public PosBusinessControlOnMinPriceDialog() {
        super("Approve Price below Minimum");
    }
}
