/*
 * Specialises the shared customer-document transfer action so invoice lines can be copied into a
 * debit note request; the parent gets everything through its constructor, and the two overrides
 * give it invoice-specific transforms.
 */
package com.solrolin.app.drnrn;

import com.bririren.beans.TrnDrnrFromInv;
import com.bririren.framework.BundleControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.app.drnn.TransferFromCustomerDocumentAction;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The invoice lines transferred into a debit note request.
 */
class TransferFromInvAction extends TransferFromCustomerDocumentAction {

    /**
     * Status flags come from the invoice master, and line types from the invoice line.
     */
    @Override
    protected TransformSupport getStatusFlgTransformSupport() {
        return SystemConstantMarks.Invmas_StatusFlg();
    }

    @Override
    protected TransformSupport getLineTypeTransformSupport() {
        return SystemConstantMarks.Invline_LineType();
    }

    public TransferFromInvAction(View compoundView, Properties clientConfig) {
        // The title is looked up in the "drnrn" bundle through the application bundle control, so
        // a missing bundle or key makes construction throw.
        super(compoundView, clientConfig, TrnDrnrFromInv.class, TrnDrnrFromInvDBT.class, "INVN", "DRNRN",
                ResourceBundle.getBundle("drnrn", BundleControl.getAppBundleControl()).getString("ACTION_TRANSFER_FROM_INV"));
    }
}
