/*
 * Adds a view-source action that opens document SA for the selected row, keyed by recKey and
 * locId, and labelled with the san bundle's GOTO_SA text.
 */
package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ResourceBundle;

/**
 * Opens the selected sales document in the sales enquiry SA.
 */
class GoToSaAction extends ViewSourceAction {

    public GoToSaAction(View compoundView, Block block) {
        super(compoundView, block, ViewSourceAction.TYPE_DOCUMENT, "SA", "recKey", "locId",
                ResourceBundle.getBundle("san", BundleControl.getAppBundleControl()).getString("GOTO_SA"));
    }
}
