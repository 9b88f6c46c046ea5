/*
 * Runs on one selected line. update reads the line's recKey and masRecKey and calls the doc line
 * complete web service with the session's charset, site number, user and app code. On an OK reply
 * it reads COMPLETE_FLG and TIME_STAMP back into the bean copy, then reselects.
 * furtherCheckEnabled keeps the action off for a null or negative recKey and for a line already
 * flagged Y.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Asks the server to complete the selected line of the document (the rest of its quantity is no
 * longer expected), then reads the line's complete flag and time stamp back into the view.
 */
public class InvtrnrlineCompleteAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(InvtrnrlineCompleteAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_COMPLETE_FLG = "completeFlg";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String COMPLETED = "Y";
    /**
     * Loaded once per action. It supplies both the action's name and the message shown when the
     * web service gives no reply.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());

    public InvtrnrlineCompleteAction(View compoundView, Block block) {
        super(compoundView, block);
        // Runs after the superclass constructor, so the name is set on the finished action.
        postInit();
    }

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // recKey is dereferenced below. furtherCheckEnabled keeps the action off for a null
            // recKey, and any exception here ends in the catch, where it is only logged.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // masRecKey may be null and is then sent to the service as null.
            BigDecimal masRecKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAS_REC_KEY);
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDoclineComplete(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    masRecKey == null ? null : masRecKey.toString(),
                    recKey.toString(),
                    applicationHome.getUserId(),
                    applicationHome.getAppCode());
            // A null reply is reported as a failure to reach the web service; the action's name is
            // the dialog title.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            // Re-reads the line so the local copy shows the flag and time stamp the server wrote.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT COMPLETE_FLG, TIME_STAMP FROM " + tableName + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // Values are copied only when exactly one row set comes back and it has a row.
            // Otherwise the bean keeps its old flag and time stamp, but reselect still runs.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_COMPLETE_FLG, rowSets.get(0).getObject("COMPLETE_FLG"));
                BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP, rowSets.get(0).getObject("TIME_STAMP"));
                rowSets.clear();
            }
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Only a saved line that is not complete yet can be completed.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A recKey of zero passes. Only null or negative keys, or a failure reading the bean,
            // disable the action.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils returns the flag as text, so a null or any value other than Y counts as
            // not complete.
            return !COMPLETED.equals(BeanUtils.getProperty(bean, PROPERTY_COMPLETE_FLG));
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COMPLETE_LINE"));
    }
}
