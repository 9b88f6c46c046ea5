/*
 * Builds the query for a buffering thread that loads rows matching the customer, currency, tax id
 * and tax rate of the destination bean in the transfer-action context. It also limits rows to the
 * current organisation and a fixed set of status flags. setup pulls the application home and bean,
 * asks getMandatoryCriteriaItems for the system clauses, and ANDs them with any user criteria. A
 * single parameter list is filled in the order the clauses are built, so the values line up with
 * the placeholders. If the home or bean is missing, or building the criteria fails, setup returns
 * without setting the SQL or its parameters.
 */
package com.solrolin.app.invn;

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

public class TrnInvFromSoDBT extends  DatabaseBufferingThread {
    
    public void setup(){

        ApplicationHome ah = super.findApplicationHome();
        Object bean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        if (ah == null || bean == null){
            return;
        }   
        
        List<Object> params = new ArrayList<Object>();

        // A null list means building the criteria threw and the error was logged, so no statement
        // is prepared.
        List<CriteriaItem> systemCriterias = getMandatoryCriteriaItems(ah, bean);
        if (systemCriterias == null) {
            return;
        }
        String systemCriteria = null;
        // params gets the system values first and the user values after, which matches the order
        // of the two clauses joined below.
        if (systemCriterias.isEmpty() == false) {
            systemCriteria =
                SQLUtility.toClauseWithAnds(systemCriterias.toArray(new CriteriaItem[0]), params);
            systemCriterias.clear();
        }

        String userCriteria =
            SQLUtility.toClauseWithAnds(super.getCriteriaItems(), params);

        String criteria =
            SQLUtility.connectClausesWithAnds(new String[] { systemCriteria
                , userCriteria });
  
        super.local = false;
        // When no order items are given, the order falls back to doc date, doc id and line number,
        // with the flags false, true, true.
        super.preparedStatementSQL =
            SQLUtility.toSQL(super.getTemplateClass(), null, criteria)
            + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                    new String[] { DOC_DATE, DOC_ID, LINE_NO }
                , new boolean[] { false, true, true })
                : SQLUtility.toOrderBy(super.getOrderItems()));
        
            
        // The array carries one value per placeholder, in clause order.
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }    

    
    /**
     * Any Throwable here, including a failed bean property read, is logged and turns into a null
     * return; otherwise the list always starts with the organisation clause.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome ah, final Object bean) {
        
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            final String orgId = ah.getOrgId();
            final String userId = ah.getUserId();
            
            {
                final CriteriaItem ci = new CriteriaItem("ORG_ID = ? ");
                ci.addValue(orgId);
                criteriaItems.add(ci);
            }
            
            // The location restriction applies only when the DOCLOCCONT setting is "Y" and the
            // user is not an admin. userId is bound twice because the clause has two placeholders.
            if ("Y".equals(docloccontsetting) && BusinessUtility.isAdmin(userId) == false){
                final CriteriaItem ci = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");                
                ci.addValue(userId);
                ci.addValue(userId);
                criteriaItems.add(ci);
            }                       
            
            //ADDING STATUS CLAUSE
            {
                // The six values fill the six placeholders one for one, so adding a status means
                // adding both a placeholder and a value.
                final CriteriaItem ci = new CriteriaItem("STATUS_FLG IN (?, ?, ?, ?, ?, ?) ");
                ci.addValue("A");
                ci.addValue("C");
                ci.addValue("D");
                ci.addValue("E");
                ci.addValue("F");
                ci.addValue("H");
                criteriaItems.add(ci);
            }               
            
            {
                final String custId = BeanUtils.getProperty(bean, PROPERTY_CUST_ID);
                final CriteriaItem ci = new CriteriaItem("CUST_ID = ? ");
                ci.addValue(custId);
                criteriaItems.add(ci);
            }

            {
                final String currId = BeanUtils.getProperty(bean, PROPERTY_CURR_ID);
                final CriteriaItem ci = new CriteriaItem("CURR_ID = ? ");
                ci.addValue(currId);
                criteriaItems.add(ci);
            }
            
            {
                final String taxId = BeanUtils.getProperty(bean, PROPERTY_TAX_ID);
                final CriteriaItem ci = new CriteriaItem("TAX_ID = ? ");
                ci.addValue(taxId);
                criteriaItems.add(ci);
            }

            {
                // If the taxRate property is null or not numeric, new BigDecimal throws; the catch
                // below then returns null and setup stops early.
                final BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(bean, PROPERTY_TAX_RATE));
                final CriteriaItem ci = new CriteriaItem("TAX_RATE = ? ");
                ci.addValue(taxRate);
                criteriaItems.add(ci);
            }
                                    
            
            return criteriaItems;
                        
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
        }
        
        return null;   
        
    }
    

    
    
    private static final Log LOG = LogFactory.getLog(TrnInvFromSoDBT.class);

    /**
     * These property names drive the default ordering in setup.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    /**
     * These are the bean property names read through BeanUtils to build the equality clauses.
     */
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";
        
    public TrnInvFromSoDBT(Block block) {
        super(block);

    }
    

}
