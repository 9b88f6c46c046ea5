/*
 * Lets the user ask the server to build the lines of the selected report. furtherCheckEnabled
 * decides whether the action is offered for a bean. update requires the document view to be in
 * edit mode with nothing uncommitted. It then calls the "GENERATE" document logic with the
 * header's recKey, the app code and the user, and reloads on an "OK" reply. Each refusal is shown
 * in a dialog and stops the action before the server is called.
 */
package com.solrolin.app.frptn;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Header action that has the server generate the report lines of the selected financial report
 * from its format ("GENERATE" document logic), then reloads the document.
 */
public class FrptlineGenerateAction extends SingleSelectUpdateAction {
    private static final Log LOG = LogFactory.getLog(FrptlineGenerateAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String STATUS_ACTIVE = "A";

    /**
     * Texts come from the frptn bundle: the action name and the three messages shown by update.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("frptn", BundleControl.getAppBundleControl());

    public FrptlineGenerateAction(final View sourceView, final Block block) {
        super(sourceView, block);
        this.postInit();
    }

    public final void update(final Object beanCopyToUpdate) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (!DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_GENERATE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Uncommitted changes stop the action, so the reselect at the end never runs over
            // edits that were not saved.
            if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_GENERATE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // recKey is sent as its decimal string, so 1205 goes as "1205".
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                applicationHome.getCharset(),
                EpbSharedObjects.getSiteNum(),
                recKey.toString(),
                null,
                applicationHome.getUserId(),
                applicationHome.getAppCode(),
                "GENERATE",
                null,
                null,
                null,
                null);
            // A null result means the web service gave no answer at all, which is reported with
            // MESSAGE_ERR_TALK_WS.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any msgID other than "OK" is a refusal: the formatted return values are shown and
            // the document is not reloaded.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The server wrote the lines: the document is read again.
            super.reselect();
        } catch (Exception ex) {
            // Failures are only logged, and the user sees no message.
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enabled only for saved reports with status "A".
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action; zero or more goes on to the status
            // test.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils.getProperty returns the value as a String, so a Character 'A' status
            // becomes "A" and matches; a null status gives false.
            return STATUS_ACTIVE.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_GENERATE_LINE"));
    }
}
