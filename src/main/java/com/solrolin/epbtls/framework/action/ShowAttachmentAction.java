/*
 * Finds the attachment records that belong to the selected record and shows them in the attachment
 * dialog. act builds an OR'ed WHERE clause over EpAttach: attachments whose source key is the
 * record's key, attachments of records linked to it through EP_TRACE and, for some master-data
 * apps, attachments matched by the record's id. It pulls the matching entities through the remote
 * function call, ordered by record key, and passes them to AttachmentView. The action is enabled
 * for any record with a non-negative key.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpAttach;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.AttachmentView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShowAttachmentAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(ShowAttachmentAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_PROJ_ID = "projId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    public ShowAttachmentAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    @Deprecated
    public ShowAttachmentAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }

    @Override
    public void act(Object beanCopyToActOn) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // With no application home this throws, and the catch at the end of act logs it.
            String appCode = applicationHome.getAppCode();
            String recKey = BeanUtils.getProperty(beanCopyToActOn, PROPERTY_REC_KEY);
            // The key is pasted in as text; for key 1001 the clause reads "SRC_REC_KEY = 1001 OR
            // SRC_REC_KEY IN (SELECT MAS_REC_KEY FROM EP_TRACE WHERE ORI_REC_KEY IN (SELECT
            // ORI_REC_KEY FROM EP_TRACE WHERE MAS_REC_KEY = 1001))". The inner query finds the
            // trace origins of this record, and the outer one finds every record traced from those
            // origins.
            String basicWhereClause = new StringBuilder().append("SRC_REC_KEY = ").append(recKey).append(" ")
                    .append("OR SRC_REC_KEY IN ").append("(SELECT MAS_REC_KEY FROM EP_TRACE WHERE ORI_REC_KEY IN ")
                    .append("(SELECT ORI_REC_KEY FROM EP_TRACE WHERE MAS_REC_KEY = ").append(recKey).append(")) ").toString();
            String criteriaFieldName;
            String beanPropertyName;
            // criteriaFieldName names the attachment field to filter on, and beanPropertyName the
            // bean property that supplies the value. Customer, supplier and MYCRM records read
            // custId or suppId but filter on accId, while the other listed apps use the same name
            // on both sides. Apps not listed get no id criterion.
            if ("STKMAS".equals(appCode)) {
                criteriaFieldName = PROPERTY_STK_ID;
                beanPropertyName = PROPERTY_STK_ID;
            } else if ("CUSTOMER".equals(appCode)) {
                beanPropertyName = PROPERTY_CUST_ID;
                criteriaFieldName = PROPERTY_ACC_ID;
            } else if ("SUPPLIER".equals(appCode)) {
                beanPropertyName = PROPERTY_SUPP_ID;
                criteriaFieldName = PROPERTY_ACC_ID;
            } else if ("ACCMAS".equals(appCode)) {
                criteriaFieldName = PROPERTY_ACC_ID;
                beanPropertyName = PROPERTY_ACC_ID;
            } else if ("PROJMAS".equals(appCode)) {
                criteriaFieldName = PROPERTY_PROJ_ID;
                beanPropertyName = PROPERTY_PROJ_ID;
            } else if ("MYCRM".equals(appCode)) {
                beanPropertyName = PROPERTY_CUST_ID;
                criteriaFieldName = PROPERTY_ACC_ID;
            } else {
                criteriaFieldName = null;
                beanPropertyName = null;
            }
            CriteriaItem criteriaItem;
            if (criteriaFieldName != null) {
                String id = BeanUtils.getProperty(beanCopyToActOn, beanPropertyName);
                criteriaItem = new CriteriaItem(criteriaFieldName, String.class);
                // Builds a single String equality criterion on the chosen field, valued with the
                // bean's id.
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(id);
            } else {
                criteriaItem = null;
            }

            List<Object> feedBackParameters = new ArrayList<Object>();
            String addOnWhereClause;
            if (criteriaItem != null) {
                // The same list is later turned into the query's parameter array.
                addOnWhereClause = SQLUtility.toClauseWithOrs(new CriteriaItem[]{criteriaItem}, feedBackParameters);
            } else {
                // Apps without an id mapping pass an empty second clause, so the key-based clause
                // carries the search.
                addOnWhereClause = "";
            }

            // The key-based and id-based clauses are joined with OR, so an attachment matching
            // either one is returned.
            String fullWhereClause = SQLUtility.connectClausesWithOrs(new String[]{basicWhereClause, addOnWhereClause});

            // Results are ordered by recKey; the empty boolean array supplies no sort directions.
            String sql = SQLUtility.toSQL(EpAttach.class, null, fullWhereClause)
                    + SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]);
            LOG.debug("SQL: " + sql);
            LOG.debug("parameters: " + feedBackParameters);
            List<Object> entities = EPBRemoteFunctionCall.pullEntities(sql, feedBackParameters.toArray(), EpAttach.class);
            // Cleared only after toArray has copied the parameters for the call.
            feedBackParameters.clear();

            // A null result shows nothing; an empty list still opens the dialog.
            if (entities == null) {
                return;
            }
            
            AttachmentView.showAttachmentDialog(applicationHome, beanCopyToActOn, entities, false, false);

        } catch (Throwable th) {
            LOG.error("error acting", th);
        }
    }
    
    /**
     * Checks whether the action is active given the bean that represents the
     * center record on the screen.
     * @param bean Bean of the center record.
     * @return Returns whether the action is active. It is active when the
     *     center record has a non-negative record key.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_SHOW_ATTACHMENT"));
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/attachment16.png")));
    }
}
