/*
 * Opens the voucher copy dialog from a button or menu. Each click builds a fresh
 * ApplicationHomeVariable, initialized with the current ApplicationHome's org, location, charset,
 * user and app code, and shows a new VOUCopyDialog centred on the screen. The action's label is
 * read from the vou bundle once, when the action is constructed.
 */
package com.solrolin.app.vou;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the voucher copy dialog (VOUCopyDialog), where vouchers are picked, copied into a copy
 * document and posted by the server.
 */
public class VouSpecialCopyAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(VouSpecialCopyAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("vou", BundleControl.getAppBundleControl());
    private final View compoundView;
    private final Block block;
    private final ApplicationHome applicationHome;

    public VouSpecialCopyAction(View compoundView, Block block, ApplicationHome applicationHome) {
        this.compoundView = compoundView;
        this.block = block;
        this.applicationHome = applicationHome;
        // The bundle field is initialized before this body runs, so the name key can be read here;
        // a missing key makes construction fail.
        putValue(Action.NAME, bundle.getString("ACTION_SPECIAL_COPY"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
            VOUCopyDialog dialog = new VOUCopyDialog(applicationHomeVariable);
            // Passing null centres the dialog on the screen rather than over a parent window.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        } catch (Throwable t) {
            // Any failure is only logged; the user gets no message and no dialog.
            LOG.error("error copying", t);
        }
    }
}
