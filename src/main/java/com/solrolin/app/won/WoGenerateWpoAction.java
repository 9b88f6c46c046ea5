/*
 * Generates a WPO for the selected record through a web service, then copies the new WPO location,
 * document id and date from that record's database row back onto the bean. update runs a fixed
 * chain of guards first: an application home must exist, the view must not be in editing mode,
 * there must be no uncommitted changes, and the user must answer Yes. After a successful service
 * reply it re-reads the row, shows a done message and calls reselect. furtherCheckEnabled decides
 * enablement from the bean's recKey alone.
 */
package com.solrolin.app.won;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WoGenerateWpoAction extends SingleSelectUpdateAction {
    
    private static final Log LOG = LogFactory.getLog(WoGenerateWpoAction.class);
    
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_WPO_LOC_ID = "wpoLocId";
    private static final String PROPERTY_WPO_DOC_ID = "wpoDocId";
    private static final String PROPERTY_WPO_DOC_DATE = "wpoDocDate";
    
    private static final String STATUS_ACTIVE = "A";
    
    /**
     * Every dialog text and the action name come from the "won" bundle; a missing key makes
     * getString throw MissingResourceException, which escapes the constructor from postInit but is
     * only logged inside update.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getLibBundleControl());
    
    public WoGenerateWpoAction(View compoundView, Block block) {
        super(compoundView, block);
        // The action name must be set here because every dialog in update uses getValue(NAME) as
        // its title.
        postInit();
    }
    
    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home the action ends silently, with no dialog.
            if (applicationHome == null) {
                return;
            } else if (DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_DOC_NOT_IN_VIEW"),
                        (String) WoGenerateWpoAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_GENERATE"),
                        (String) WoGenerateWpoAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else {
                int decision = JOptionPane.showConfirmDialog(
                        null,
                        bundle.getString("MESSAGE_ASK_GENERATE_WPO"),
                        (String) WoGenerateWpoAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                // Only an explicit Yes goes ahead; No or closing the dialog cancels generation.
                if (JOptionPane.YES_OPTION != decision) {
                    return;
                }
            }
            
            // The bean must expose mainRecKey as BigInteger and recKey as BigDecimal; another type
            // throws ClassCastException and a null fails at toString below, and both are only
            // logged by the catch.
            BigInteger mainRecKey = (BigInteger) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAIN_REC_KEY);
            BigDecimal optRecKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            
            String userId = applicationHome.getUserId();
            // The home variable is initialised from the same home values so that getHomeEmpId can
            // supply the employee id sent to the service.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeWoGenWpo(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    userId,
                    applicationHomeVariable.getHomeEmpId(),
                    mainRecKey.toString(),
                    optRecKey.toString());
            // A null manager means the service could not be reached, so a communication error is
            // shown and the bean stays unchanged.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_ERR_TALK_WS"),
                        (String) WoGenerateWpoAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            
            // copy the generated WPO fields back into the bean
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + optRecKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The copy-back only runs when exactly one row set with at least one row comes back;
            // otherwise the bean keeps its old WPO values, but the done message and reselect still
            // follow.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                for (Object key : description.keySet()) {
                    String fieldName = (String) key;
                    // Only wpoLocId, wpoDocId and wpoDocDate pass this filter; every other
                    // property returned by describe is skipped.
                    if (!PROPERTY_WPO_LOC_ID.equals(fieldName) &&
                            !PROPERTY_WPO_DOC_ID.equals(fieldName) &&
                            !PROPERTY_WPO_DOC_DATE.equals(fieldName)) {
                        continue;
                    }
                    
                    // The column is the property name converted the same way as the table name, so
                    // the three bean properties must match their column names under that rule.
                    String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                    Object value = rowSets.get(0).getObject(columnName);
                    BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                }
                
                rowSets.clear();
            }
            
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_DONE"),
                    (String) WoGenerateWpoAction.this.getValue(AbstractAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            
            super.reselect();
        } catch (Exception ex) {
            // Any failure after the guards is only logged; the user gets no error dialog.
            LOG.error("error acting", ex);
        }
    }
    
    /**
     * The action is enabled only for a non-null recKey that is zero or more, e.g. 0 enables it, -1
     * or null disables it, and a failed property read disables it.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_WPO"));
    }
}
