/*
 * Builds the query a buffering thread uses to list request-for-quotation lines that match the
 * purchase order held as the transfer action's destination bean. setup reads the application home
 * and that bean, then gets filters from getMandatoryCriteriaItems. Those filters depend on two
 * business settings and on the bean's supplier, currency, tax code and tax rate. setup joins them
 * with the block's preloaded criteria and stores the SQL and values in the inherited fields. If
 * either context value is null, or a bean value cannot be read or converted, no statement is
 * prepared.
 */
package com.solrolin.app.pon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnPoFromRfqDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(TrnPoFromRfqDBT.class);
    
    /**
     * Default ordering columns, used only without block order items; each is paired by position
     * with a flag in the false, true, true array.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";
    
    public TrnPoFromRfqDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION,false);
        if (applicationHome == null || destinationBean == null){
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list means the lookup failed and was logged; no SQL is then prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        // Mandatory values go into the shared list before the preloaded ones, matching the order
        // the two clauses are joined, so each ? gets its own value.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(
                new String[] {mandatoryClause, preloadedClause });
        super.local = false;
        super.preparedStatementSQL = 
                SQLUtility.toSQL(super.getTemplateClass(), null,
                    clause) + 
                (super.getOrderItems().length == 0 ? 
                 SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray gives a new array, so the clear that follows leaves the stored parameters
        // unchanged.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the ordered filter list, or null after logging any Throwable; setup then prepares no
     * SQL.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgIdData = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            
            // org_id
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgIdData);
            criteriaItems.add(orgIdCriteriaItem);
            
            // loc_id
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                locIdAndStoreCriteriaItem.addValue(userId);
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            
            // status
            if ("N".equals(trninactivdocSetting)) {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItems.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItems.add(statusCriteriaItem);
            }
            
            //supp_id
            String suppId = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            // Supplier, currency and tax code must all equal the destination bean's values; unlike
            // the requisition transfer, a null SUPP_ID row does not match.
            CriteriaItem custIdCriteriaItem = new CriteriaItem("SUPP_ID = ? ");
            custIdCriteriaItem.addValue(suppId);
            criteriaItems.add(custIdCriteriaItem);
            
            // curr_id
            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);
            
            //taxId
            String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            CriteriaItem taxIdCriteriaItem = new CriteriaItem("TAX_ID = ? ");
            taxIdCriteriaItem.addValue(taxId);
            criteriaItems.add(taxIdCriteriaItem);
            
            //taxRate 
            BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(destinationBean, PROPERTY_TAX_RATE));
            CriteriaItem taxRateCriteriaItem = new CriteriaItem("TAX_RATE = ? ");
            taxRateCriteriaItem.addValue(taxRate);
            criteriaItems.add(taxRateCriteriaItem);
            
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return null;
    }

}
