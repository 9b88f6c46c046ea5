/*
 * Supplies the shared customer document transfer with the invoice row class, buffering thread, app
 * codes and action name, plus the invoice header status and invoice line type sets.
 */
package com.solrolin.app.drnn;

import com.bririren.beans.TrnDrnFromInv;
import com.bririren.framework.BundleControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.sc.SystemConstantMarks;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The invoice lines transferred into a debit note.
 */
class TransferFromInvAction extends TransferFromCustomerDocumentAction {

    @Override
    protected TransformSupport getStatusFlgTransformSupport() {
        return SystemConstantMarks.Invmas_StatusFlg();
    }

    @Override
    protected TransformSupport getLineTypeTransformSupport() {
        return SystemConstantMarks.Invline_LineType();
    }

    public TransferFromInvAction(View compoundView, Properties clientConfig) {
        // The source app code is INVN and the destination is DRNN; the name comes from the key
        // ACTION_TRANSFER_FROM_INV of the drnn bundle.
        super(compoundView, clientConfig, TrnDrnFromInv.class, TrnDrnFromInvDBT.class, "INVN", "DRNN",
                ResourceBundle.getBundle("drnn", BundleControl.getAppBundleControl()).getString("ACTION_TRANSFER_FROM_INV"));
    }
}
