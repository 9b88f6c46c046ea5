/*
 * Lets the user change the due date of the selected record, but only while the document is in
 * editing mode and has no uncommitted changes. The chosen date, the record's recKey and its
 * timeStamp go to a web service "ACTION"/"CHANGEDUEDATE" document-logic call. On an "OK" reply,
 * the action reads the row back to refresh the bean's timeStamp, shows a done message and
 * reselects. The action is enabled only for beans whose recKey is non-negative and whose statusFlg
 * reads "A".
 */
package com.solrolin.app.wochgn;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoChangeDueDateAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(PoChangeDueDateAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";

    /**
     * Messages and the action name come from the "wochgn" bundle, looked up with the library
     * bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wochgn", BundleControl.getLibBundleControl());

    public PoChangeDueDateAction(View compoundView, Block block) {
        super(compoundView, block);
        // The action name is set only after the superclass constructor has run, so it is not
        // available before this point.
        postInit();
    }

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // With no application home there is no user, charset or app code to send, so the
            // action returns without any message.
            if (applicationHome == null) {
                return;
            }

            //not editing - return
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CHANGE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            //uncommitted changes - return
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CHANGE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            PoChangeDueDateView view = new PoChangeDueDateView();
            View.showDialog(view, (String) getValue(Action.NAME));
            // The view starts out cancelled, so closing the dialog any way other than OK ends the
            // action here.
            if (view.isCancelled()) {
                return;
            }
            Date expDlyDate = view.getExpDalyDate();
            // The date is sent as a four-digit year, then month and day, separated by slashes.
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String expDlyDateString = yyyyMMddSimpleDateFormat.format(expDlyDate);
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String userId = applicationHome.getUserId();
            // Besides the keys, the call passes a single parameter string, "DUE_DATE^=^" followed
            // by the formatted date; the last two arguments are null.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    userId,
                    applicationHome.getAppCode(),
                    "ACTION",
                    "CHANGEDUEDATE",
                    "DUE_DATE^=^" + expDlyDateString,
                    null,
                    null);
            // A null result is treated as a failure to reach the web service.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Only a message ID of exactly "OK" counts as success; any other reply is formatted
            // and shown to the user as is.
            if ("OK".equals(returnValueManager.getMsgID())) {
                // The table name is derived from the bean's class simple name, and the record is
                // read back by REC_KEY.
                String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
                String query = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(query);
                // The bean is refreshed only when exactly one row set comes back and it holds a
                // row; otherwise the bean keeps its old timeStamp.
                if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                    Map description = PropertyUtils.describe(beanCopyToUpdate);

                    // Only the timeStamp property is copied from the row, so the bean's timeStamp
                    // matches the updated row; all other bean fields stay as they were.
                    for (Object key : description.keySet()) {
                        String fieldName = (String) key;

                        if (PROPERTY_TIME_STAMP.equals(fieldName)) {
                            String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                            Object value = rowSets.get(0).getObject(columnName);
                            BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                        }
                    }
                    rowSets.clear();
                }
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                // Reselection runs only after the user has dismissed the done message.
                super.reselect();
            } else {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            }
        } catch (Exception ex) {
            // Any failure, including a cast or property lookup, is only logged; the user sees no
            // message.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action, while zero is allowed.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils returns the property as a string, so a Character 'A' compares equal to
            // "A".
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_CHANGE_DUE_DATE"));
    }
}
