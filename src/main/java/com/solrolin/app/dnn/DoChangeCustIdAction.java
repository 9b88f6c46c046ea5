/*
 * Action that changes the customer on a posted document. It is enabled only for rows with a
 * non-negative recKey and status "E". When run, it asks for a new customer ID in a
 * DoChangeCustIdView dialog and sends a CHANGECUSTID request to the document logic web service
 * with the record key and timestamp. On success it rereads the row and copies the stored custId
 * and timeStamp back into the selected bean. Every failure ends either silently or with a message,
 * and any exception is only logged.
 */
package com.solrolin.app.dnn;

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

public class DoChangeCustIdAction extends SingleSelectUpdateAction{
    private static final Log LOG = LogFactory.getLog(DoChangeCustIdAction.class);

    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    /**
     * Status flag value that furtherCheckEnabled requires before the action is offered.
     */
    private static final String STATUS_POSTED = "E";    
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getLibBundleControl());

    public DoChangeCustIdAction(View compoundView, Block block) {
        super(compoundView, block);
        // The action name set here is also the title of every dialog and message this action
        // shows.
        postInit();
    }

    @Override
    public final void update(Object beanCopyToUpdate) {
        try{
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            // Does nothing while the compound view holds uncommitted changes, since the bean
            // fields refreshed below would be overwritten on top of unsaved edits.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                return;
            }
            
            BigDecimal recKey = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String oriCustId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CUST_ID);
            // The record key and timestamp read here identify the document version sent with the
            // request.
            String timeStamp = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String appCode = applicationHome.getAppCode();
            String userId = applicationHome.getUserId();

            DoChangeCustIdView view = new DoChangeCustIdView(applicationHome);
            View.showDialog(view, (String) getValue(Action.NAME));
            // isCancelled stays true unless the dialog's OK found a matching customer.
            if (view.isCancelled()) {
                return;
            }
            
            String custId = view.getCustId();
            // A blank entry, or the customer already on the document, leaves nothing to change, so
            // no request is sent; for example an original "C001" and an entry "C001" return here.
            if (custId == null || custId.trim().length() == 0 || oriCustId.equals(custId)) {
                return;
            }
            
            EpbWebServiceConsumer epbWSC = new EpbWebServiceConsumer();
            // The change is requested as an "ACTION" of type "CHANGECUSTID", with its argument
            // encoded as "CUST_ID^=^" followed by the new ID, for example "CUST_ID^=^C002".
            ReturnValueManager rvm = epbWSC.consumeDocumentLogic(applicationHome.getCharset(), 
                                                                 EpbSharedObjects.getSiteNum(), 
                                                                 recKey.toString(), 
                                                                 timeStamp, 
                                                                 userId, 
                                                                 appCode, 
                                                                 "ACTION", 
                                                                 "CHANGECUSTID", 
                                                                 "CUST_ID^=^" + custId,
                                                                 null,
                                                                 null);
            // A null reply shows the bundle's web-service error. Any msgID other than "OK" shows
            // the formatted reply instead. Both stop before the refresh.
            if (rvm == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }else if (!"OK".equals(rvm.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                return;
            }
            
            // After success the row is reread by REC_KEY from the table whose name StyleConvertor
            // derives from the bean's class name.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // Only when exactly one row set with a row comes back are the bean's timeStamp and
            // custId replaced from the stored columns, and all other properties are left as they
            // are. Otherwise the bean keeps its old values, but the done message still shows.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                for (Object key : description.keySet()) {
                    String fieldName = (String)key;
                    if (PROPERTY_TIME_STAMP.equals(fieldName) || PROPERTY_CUST_ID.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                rowSets.clear();
            }
            
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        }catch (Exception ex){
            LOG.error("error acting", ex);
        }        
    }

    @Override
    public boolean furtherCheckEnabled(Object applicantObject) {
        try{
            BigDecimal recKey = (BigDecimal)PropertyUtils.getProperty(applicantObject, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            String statusFlgString = BeanUtils.getProperty(applicantObject, PROPERTY_STATUS_FLG);
            if (STATUS_POSTED.equals(statusFlgString)) {
                return true;
            }
        }catch(Exception ex){
            LOG.error("error further checking enabled", ex);
        }
        return false;
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_CHANGE_CUST_ID"));
    }
}
