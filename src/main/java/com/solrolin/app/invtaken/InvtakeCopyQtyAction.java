/*
 * Runs the server-side COPYQTY document action for one selected stock take and brings the client
 * copy back in step. update checks the view state and asks for confirmation. It then calls the
 * document logic web service with the record's key and time stamp, reads the row again for its new
 * time stamp, and reselects. furtherCheckEnabled decides for which rows the action is offered, and
 * every message text comes from the invtaken bundle.
 */
package com.solrolin.app.invtaken;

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

/**
 * Asks the server to copy the book quantities of the selected stock take into its counted
 * quantities, then refreshes the row in the view.
 */
public class InvtakeCopyQtyAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(InvtakeCopyQtyAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Each dialog text and the action name are read from this bundle; a missing key throws
     * MissingResourceException when it is first looked up.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtaken", BundleControl.getAppBundleControl());

    public InvtakeCopyQtyAction(View compoundView, Block block) {
        super(compoundView, block);
        // postInit sets the action's display name, which the dialogs below also use as their
        // title.
        postInit();
    }

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = getApplicationHome();
            // With no application home the action ends silently, showing no dialog.
            if (applicationHome == null) {
                return;
            }
            // The copy is allowed only in editing mode with every change committed, so the
            // server works on the saved document.
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_COPY_QTY"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_COPY_QTY"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_COPY_QTY"), (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only an explicit Yes goes ahead; No or closing the dialog cancels the action.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            // The time stamp is sent along with the request; a null recKey would throw at toString
            // below and end in the catch.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String userId = applicationHome.getUserId();
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().
                    consumeDocumentLogic(applicationHome.getCharset(),
                            EpbSharedObjects.getSiteNum(),
                            recKey.toString(),
                            timeStamp,
                            userId,
                            applicationHome.getAppCode(),
                            "ACTION",
                            "COPYQTY",
                            null,
                            null,
                            null);
            // A null result is reported as a failure to talk to the web service; any msgID other
            // than "OK" is shown with the formatted server details, and the local row is left
            // untouched.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else {
                if (!"OK".equals(returnValueManager.getMsgID())) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
            }

            // The table name is the bean's simple class name in database style, and the row is
            // read again by REC_KEY after the server has changed it.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The new values are applied only when exactly one row set comes back holding a row;
            // otherwise the bean keeps its old time stamp, yet the done message and reselect still
            // follow.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                // Of all bean properties only timeStamp is copied back, so the bean carries the
                // server's new stamp; other fields are not changed here.
                for (Object key : description.keySet()) {
                    String fieldName = (String) key;
                    if (PROPERTY_TIME_STAMP.equals(fieldName)) { // COPY THE CHANGES INTO OBJECT
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                rowSets.clear();
            }

            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            // Reselects the row so the view shows the state after the copy.
            super.reselect();
        } catch (Exception ex) {
            // Any failure, including a reflection or web service exception, is only logged, and
            // the user sees no dialog for it.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative key disables the action, while zero passes; then only statusFlg
            // "A" enables it, e.g. key 12 with status "A" gives true, key -1 gives false.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            // A reflection failure, such as a bean without these properties, disables the action.
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_QTY"));
    }
}
