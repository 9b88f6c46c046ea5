/*
 * Transfers debit note request lines into a debit note, fixing the row class, buffering thread,
 * app codes and name that the shared customer document transfer needs.
 */
package com.solrolin.app.drnn;

import com.bririren.beans.TrnDrnFromDrnr;
import com.bririren.framework.BundleControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.sc.SystemConstantMarks;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The debit note request lines transferred into a debit note; status and line type use the debit
 * note sets.
 */
class TransferFromDrnrAction extends TransferFromCustomerDocumentAction {

    @Override
    protected TransformSupport getStatusFlgTransformSupport() {
        return SystemConstantMarks.Drnmas_StatusFlg();
    }

    @Override
    protected TransformSupport getLineTypeTransformSupport() {
        return SystemConstantMarks.Drnline_LineType();
    }

    public TransferFromDrnrAction(View compoundView, Properties clientConfig) {
        // The source app code is DRNRN and the destination is DRNN. The action name is read from
        // the drnn bundle, and ResourceBundle throws MissingResourceException if the bundle or the
        // key ACTION_TRANSFER_FROM_DRNR is absent.
        super(compoundView, clientConfig, TrnDrnFromDrnr.class, TrnDrnFromDrnrDBT.class, "DRNRN", "DRNN",
                ResourceBundle.getBundle("drnn", BundleControl.getAppBundleControl()).getString("ACTION_TRANSFER_FROM_DRNR"));
    }
}
