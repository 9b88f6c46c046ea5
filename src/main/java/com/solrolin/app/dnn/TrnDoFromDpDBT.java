/*
 * Builds the SQL text and bind values that a buffering loader uses to fetch source rows for a
 * transfer into a destination document. setup reads the application home and the destination bean
 * from the transfer action's context. It asks getMandatoryCriteriaItems for fixed filters on
 * organization, status, customer, currency and tax, and joins them with AND to the user's own
 * criteria. The mandatory values enter the parameter list first and the user's values second,
 * matching the order of the placeholders in the joined clause. If either context value is missing
 * or the mandatory lookup returns null, setup returns without assigning the SQL.
 */
package com.solrolin.app.dnn;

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

public class TrnDoFromDpDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without both values the mandatory filters cannot be built, so setup leaves
        // preparedStatementSQL and its parameters unassigned.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryWhereClause = null;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // toClauseWithAnds appends each item's values to feedBackParameters as it renders
            // them; the item list is cleared afterwards because only the rendered clause and the
            // collected values are used from here on.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            // A failed mandatory lookup returns early above, so this branch only runs for an
            // empty list, and only the user criteria restrict the query.
            mandatoryWhereClause = null;
        }
        // Appended to the same list after the mandatory values, so the parameter order follows the
        // joined string: mandatory clause first, user clause second.
        String whereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, whereClause});
        super.local = false;
        // When the user picked no sort, rows are ordered by docDate, docId and lineNo with the
        // flags false, true, true; otherwise only the user's order items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause) + (super.getOrderItems().length == 0 ? 
                SQLUtility.toOrderBy(new String[]{DOC_DATE,DOC_ID,LINE_NO}, new boolean[]{false,true,true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies into a new array, so clearing the list afterwards does not empty the
        // bound parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();

        // clear transient fields        
        feedBackParameters.clear(); 
    }

    /**
     * Returns the fixed filters, or null when anything inside throws; the error is logged and
     * setup then stops. On success the list always holds the org, status, customer, currency, tax
     * id and tax rate items, plus the location item when it applies, so it is never empty.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            // TRNINACTIVDOC
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            // DOCLOCCONT
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");                      
            
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
           
            // org id
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);         
            
            // when DOCLOCCONT is "Y", user only allow to view certain location's document except user is admin (super user)
            if ("Y".equals(docloccontsetting) && ! BusinessUtility.isAdmin(userId)) {                
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem
                        ("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR " +
                         "STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                // The clause has two placeholders, so the same user id is bound twice, once for
                // each subquery.
                locIdAndStoreCriteriaItem.addValue(userId);  
                locIdAndStoreCriteriaItem.addValue(userId); 
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            
            // TRNINACTIVDOC = N, E ... STATUS_FLG = E                 
            if ("N".equals(trninactivdocSetting)) {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItems.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");// final
                criteriaItems.add(statusCriteriaItem);
            }
            // customer            
            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            CriteriaItem custIdCriteriaItem = new CriteriaItem("CUST_ID = ? ");
            custIdCriteriaItem.addValue(custId);
            criteriaItems.add(custIdCriteriaItem);
            // currency
            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);         
            // tax id
            String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            CriteriaItem taxIdCriteriaItem = new CriteriaItem("TAX_ID = ? ");
            taxIdCriteriaItem.addValue(taxId);
            criteriaItems.add(taxIdCriteriaItem);                        
            // tax rate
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
    
    private static final Log LOG = LogFactory.getLog(TrnDoFromDpDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";    
    private static final String PROPERTY_TAX_RATE = "taxRate";    

    /**
     * The block goes straight to the superclass; all query state is built later in setup.
     */
    public TrnDoFromDpDBT(Block block) {
        super(block);
    }
}
