/*
 * Lets the user change the status of the selected invoice-number row through a web service, then
 * refreshes that row from the server. update reads the row's recKey and timeStamp, asks for
 * confirmation and calls consumeOinvStatus. Only a responsive, positive reply with message id "OK"
 * leads it to pull the row back, store it locally and copy four fields onto the bean copy. Every
 * early exit ends without a message to the user, and exceptions are only logged.
 */
package com.solrolin.app.oinvmas;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Oinvmas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OINVMASUpdateStatusAction extends SingleSelectUpdateAction {

    @Override
    public void update(Object beanCopyToUpdate) {
        try {
            if (beanCopyToUpdate == null) {
                return;
            }

            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            String recKey, timeStamp;
            try {
                // Both property values are converted to strings. Any failure reading either one
                // ends the update after logging.
                recKey = BeanUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY).toString();
                timeStamp = BeanUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP).toString();
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            if (recKey == null) {
                return;
            }

            int decision = JOptionPane.showConfirmDialog(
                    null,
                    bundle.getString("MESSAGE_UPDATE_STATUS"),
                    (String) getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Only the YES button continues; NO or closing the dialog cancels without a remote
            // call.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            // Sends the charset, site number, record key, time stamp (an empty string when null)
            // and user id, all taken from the shared session values.
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeOinvStatus(EpbSharedObjects.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey,
                    timeStamp == null ? "" : timeStamp.toString(),
                    EpbSharedObjects.getUserId());
            // All three checks must pass: a responsive call, a positive response and the message
            // id "OK". Otherwise the method returns with no row refreshed and no message shown.
            if (EpbWebServiceConsumer.isResponsive(returnValueManager) && EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                if (!"OK".equals(returnValueManager.getMsgID())) {
                    return;
                }
            } else {
                return;
            }

            // Reads the row back by record key, so the local copy holds the status and audit
            // fields the server set.
            final List<Object> entitiesToPersist = EPBRemoteFunctionCall.pullEntities("SELECT * FROM OINVMAS WHERE REC_KEY = ?", new Object[]{recKey}, Oinvmas.class);
            if (entitiesToPersist == null || entitiesToPersist.isEmpty()) {
                return;
            }
            // The pulled entities are merged or persisted locally before their values are copied
            // to the bean. The list is then cleared.
            EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entitiesToPersist);
            // Only the first pulled row is used, since the query selects by record key.
            final Oinvmas oinvmas = (Oinvmas) entitiesToPersist.get(0);
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_STATUS_FLG, oinvmas.getStatusFlg());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP, oinvmas.getTimeStamp());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LASTUPDATE, oinvmas.getLastupdate());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LASTUPDATE_USER_ID, oinvmas.getLastupdateUserId());
            entitiesToPersist.clear();

            JOptionPane.showMessageDialog(null,
                    bundle.getString("MESSAGE_SUCCESS2"),
                    (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            LOG.error("error updating", ex);
        }
    }

    /**
     * Called from the constructor after super, so the action's label comes from the oinvmas
     * bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_UPDATE_STATUS"));
    }
    private static final Log LOG = LogFactory.getLog(OINVMASUpdateStatusAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("oinvmas", BundleControl.getAppBundleControl());

    /**
     * blockViewIndex is passed through to SingleSelectUpdateAction; OINVMAS creates this action
     * with -1.
     */
    public OINVMASUpdateStatusAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }
}
