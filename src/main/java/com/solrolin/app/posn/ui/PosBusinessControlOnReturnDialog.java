package com.solrolin.app.posn.ui;

/**
 * A supervisor's approval of a return.
 */
public class PosBusinessControlOnReturnDialog extends PosBusinessControlEmpPwdDialog {

    /**
     * Only the title differs; the employee and password check is inherited.
     */
    public PosBusinessControlOnReturnDialog() {
        super("Approve Return");
    }
}
