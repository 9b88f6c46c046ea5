/*
 * Adds an action that asks a server-side web service to clear the batch data of the selected line.
 * Enabling follows a master-status rule: a null masRecKey or an error disables the action, a
 * single master row enables it only when STATUS_FLG is "A", and anything else leaves it enabled.
 * When run, update checks for edit mode and committed changes. It then gathers the master and line
 * keys, the user id and a timestamp, and sends them as a LINEACTION request with operation
 * CLEARBATCH. Finally it reports the reply and reselects on success.
 */
package com.solrolin.app.invinn;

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
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvinlineBatchClearAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            // Without an application home there is no user, charset or app code to send, so the
            // action stops.
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome==null) {
                return;
            }
            // Edit mode and a fully committed document are both required. Each failed check shows
            // its own bundle message and ends the action.
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CLEARBATCH"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CLEARBATCH"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // The master key is read as a BigInteger and the line key as a BigDecimal; both are
            // sent to the service as their toString text.
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAS_REC_KEY);
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // Sent as null unless the lookup below finds a value.
            String timeStamp = null;
            String createUid = applicationHome.getUserId();

            // The timestamp comes from the master row, not the line. It is read only when exactly
            // one master row exists and the bean has a property named timeStamp; the column name
            // is the one StyleConvertor derives from that property name.
            List<RowSet> resultList = EPBRemoteFunctionCall.pullRowSet("SELECT * FROM INVINMAS WHERE REC_KEY = " + masRecKey);
            if (resultList != null && resultList.size() == 1 && resultList.get(0).next()) {
                Map propertyMap = PropertyUtils.describe(beanCopyToUpdate);
                    // Scanning describe's keys only tests whether the bean exposes timeStamp; map
                    // keys are unique, so at most one key can match.
                    for(Object obj : propertyMap.keySet()){
                        String fieldName = (String) obj;
                        if(PROPERTY_TIME_STAMP.equals(fieldName)){
                            String dbFieldName = StyleConvertor.toDatabaseStyle(fieldName);
                            timeStamp = resultList.get(0).getString(dbFieldName);
                        }
                    }

                resultList.clear();
            }

            // The arguments are, in order: charset, request type, site number, master key, line
            // key, timestamp, user id, app code and the operation CLEARBATCH. The remaining slots
            // are passed as null.
            EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
            ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeCommonWsInterface(applicationHome.getCharset(),
                    "LINEACTION", EpbSharedObjects.getSiteNum(), masRecKey.toString(), recKey.toString(), timeStamp, createUid,
                    applicationHome.getAppCode(), "CLEARBATCH", null, null, null, null, null, null, null, null, null);

            // A null reply is treated as a failure to reach the service and gets a generic
            // message.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Any message id other than "OK" shows the formatted reply to the user. Only "OK"
            // confirms with MESSAGE_DONE and reselects, so the view reloads after the server-side
            // change.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);

                super.reselect();
            }
        } catch (Exception ex) {
            // Errors are only logged; the user gets no dialog for them.
            LOG.error("error acting", ex);
        }
    }

    /**
     * Returns false for a null masRecKey or any error. When a single master row exists it returns
     * true only for status "A", and when no single row is found it returns true. For example, "A"
     * enables the action and "C" disables it.
     */
    @Override
    public boolean furtherCheckEnabled(Object selectedBeanToDecide) {
        try {
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(selectedBeanToDecide, PROPERTY_MAS_REC_KEY);
            if (masRecKey == null) {
                return false;
            }

            List<RowSet> resultList = EPBRemoteFunctionCall.pullRowSet("SELECT * FROM INVINMAS WHERE REC_KEY = " + masRecKey);
            if(resultList != null && resultList.size()==1 && resultList.get(0).next()){
                String statusFlag = resultList.get(0).getString("STATUS_FLG");
                resultList.clear();
                return STATUS_ACTIVE.equals(statusFlag);
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        this.putValue("Name", bundle.getString("ACTION_CLEAR_BATCH"));
    }

    /** Creates a new instance of InvinlineBatchClearAction */
    public InvinlineBatchClearAction(View compoundView, Block block) {
        super(compoundView, block);
        // Field initializers run after super(...) returns, so bundle is ready by the time postInit
        // reads it.
        this.postInit();
    }
    private static final Log LOG = LogFactory.getLog(InvinlineBatchClearAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Message bundle "invinn"; it provides the action name used as every dialog title, and all
     * message texts.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invinn", BundleControl.getLibBundleControl());
}
