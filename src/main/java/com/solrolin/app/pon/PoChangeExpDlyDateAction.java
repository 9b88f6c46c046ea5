/*
 * Swing action that changes the EXP_DLY_DATE of the single selected record through a server-side
 * document procedure. update first requires the compound view to be in editing mode with no
 * uncommitted changes. It then asks for a date in a PoChangeExpDlyDateView dialog and sends the
 * record key, time stamp, user and date to the web-service consumer. On an OK reply it copies the
 * fresh timeStamp from the database into the bean and reselects. furtherCheckEnabled allows the
 * action only for records with a non-negative recKey and status A.
 */
package com.solrolin.app.pon;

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

import java.awt.Component;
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

public class PoChangeExpDlyDateAction extends SingleSelectUpdateAction {
    
    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            // With no application home the action does nothing and shows no message.
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            
            // Each refusal below shows an informational message titled with the action's name and
            // stops before any dialog or server call.
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(
                        (Component) null,
                        bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CHANGE"),
                        (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // Pending local edits must be committed before the date can be changed.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(
                        (Component) null,
                        bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CHANGE"),
                        (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // isCancelled is read right after showDialog returns. It stays true unless OK was
            // pressed with a date chosen, so the date below is non-null.
            PoChangeExpDlyDateView view = new PoChangeExpDlyDateView();
            View.showDialog(view, (String) getValue(Action.NAME));
            if (view.isCancelled()) {
                return;
            }
            Date expDlyDate = view.getExpDalyDate();
            // The date goes to the server as text, with a four-digit year, two-digit month and
            // two-digit day separated by slashes.
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            
            String expDlyDateString = yyyyMMddSimpleDateFormat.format(expDlyDate);
            // furtherCheckEnabled only enables the action for a non-null recKey. A null here would
            // throw at toString and end in the catch block.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String userId = applicationHome.getUserId();
                        
            // The date travels as EXP_DLY_DATE^=^ followed by the formatted value, under the type
            // ACTION and the name CHANGEEXPDLYDATE.
            ReturnValueManager returnValueManager = (new EpbWebServiceConsumer()).consumeDocumentLogic(
                applicationHome.getCharset(),
                com.solrolin.epbfrw.EpbSharedObjects.getSiteNum(),
                recKey.toString(),
                timeStamp,
                userId,
                applicationHome.getAppCode(),
                "ACTION",
                "CHANGEEXPDLYDATE",
                "EXP_DLY_DATE^=^" + expDlyDateString,
                null,
                null);
            
            // A null reply is reported as a failure to reach the web service. A reply whose
            // message id is not OK is shown formatted. Neither case refreshes the bean.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(
                        (Component) null,
                        bundle.getString("MESSAGE_ERR_TALK_WS"),
                        (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                com.solrolin.epbmsg.EpbSimpleMessenger.showSimpleMessage(
                        ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(
                        returnValueManager));
                return;
            } else {
                /* successfully run the procedure */
                String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
                // The table name is the bean class's simple name in database style, and the row is
                // read back by REC_KEY.
                String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                // The refresh applies only when exactly one row set comes back and it holds a row.
                // Otherwise the bean keeps its old values, but the done message and reselect still
                // run.
                if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                    Map description = org.apache.commons.beanutils.PropertyUtils.describe(beanCopyToUpdate);
                    String fieldName;
                    String columnName;
                    Object value;
                    for (Object key : description.keySet()) {
                        fieldName = (String) key;
                        // Only the timeStamp property is copied from the fresh row, read from its
                        // database-style column name. Every other bean property keeps its value.
                        if (this.PROPERTY_TIME_STAMP.equals(fieldName)) {
                            columnName = StyleConvertor.toDatabaseStyle(fieldName);
                            value = rowSets.get(0).getObject(columnName);
                            BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                        }
                    }
                    rowSets.clear();
                }
                JOptionPane.showMessageDialog(
                        (Component) null,
                        bundle.getString("MESSAGE_DONE"),
                        (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                // reselect is reached only on the success path.
                super.reselect();                
            }
        } catch (Exception ex) {
            // Reflection errors, a failed cast or a null recKey are logged, and the action ends
            // without a message.
            LOG.error("error acting", ex);
        }
    }
    
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A missing or negative key disables the action. Zero is allowed.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils.getProperty returns the value as a string, so a flag holding A compares
            // equal to STATUS_ACTIVE. Any other status, or null, disables the action.
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    
    private void postInit() {
        // update reuses this name as the title of every dialog it shows.
        this.putValue(Action.NAME, bundle.getString("ACTION_CHANGE_EXP_DLY_DATE"));
    }
    
    private final static Log LOG = LogFactory.getLog(PoChangeExpDlyDateAction.class);
    private final static String PROPERTY_STATUS_FLG = "statusFlg";
    private final static String PROPERTY_REC_KEY = "recKey";
    private final static String PROPERTY_TIME_STAMP = "timeStamp";
    private final static String STATUS_ACTIVE = "A";
    /**
     * Loaded with the library bundle control, while the view loads the same pon bundle with the
     * application control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getLibBundleControl());
    
    public PoChangeExpDlyDateAction(View compoundView, Block block) {
        super(compoundView, block);
        // postInit can read bundle here because field initializers have already run once super
        // returns.
        postInit();
    }
}
