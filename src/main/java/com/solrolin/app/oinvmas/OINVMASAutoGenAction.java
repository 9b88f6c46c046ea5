/*
 * Swing action that runs the roll generator dialog and then saves its result. actionPerformed
 * reads the view after View.showDialog returns and takes one record key per generated Oinvmas from
 * the server. It assigns the keys in list order and persists the whole list in one call. A cancel,
 * an empty result or a short key list ends the action with nothing saved.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.Oinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the roll generator (OINVMASAutoGenView); when it closes with OK, the rolls it built get
 * new record keys and are written to the server.
 */
public class OINVMASAutoGenAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(OINVMASAutoGenAction.class);
    /**
     * Field initialisers run before the constructor body, so the constructor can read the action
     * name from this bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("oinvmas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            final OINVMASAutoGenView view = new OINVMASAutoGenView(applicationHome);
            // The action's own name doubles as the dialog title.
            View.showDialog(view, (String) getValue(Action.NAME));
            final List<Oinvmas> oinvmases = view.getOinvmases();
            // Cancelled or empty results return before any record key is requested.
            if (view.isCancelled() || oinvmases.isEmpty()) {
                return;
            }
            // Asks for exactly as many keys as there are rolls.
            final List<String> recKeys = EpbCommonQueryUtility.getManyRecKey(new ApplicationHomeVariable(applicationHome), oinvmases.size());
            // With too few keys no roll is saved at all, rather than saving only part of the list.
            if (recKeys == null || recKeys.size() < oinvmases.size()) {
                return;
            }
            // Key i goes to roll i. For three rolls and keys "101", "102", "103", the second roll
            // gets 102. A key that is not numeric makes new BigDecimal throw, and the catch below
            // handles it.
            for (int i = 0; i < oinvmases.size(); i++) {
                oinvmases.get(i).setRecKey(new BigDecimal(recKeys.get(i)));
            }
            EpbApplicationUtility.persistEntityBeanWithRecKey(oinvmases);
        } catch (Throwable throwable) {
            // Any failure is only logged; this code shows the user no message.
            LOG.error("error generating rolls", throwable);
        }
    }

    public OINVMASAutoGenAction(ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        putValue(Action.NAME, bundle.getString("ACTION_AUTO_GEN"));
    }
}
