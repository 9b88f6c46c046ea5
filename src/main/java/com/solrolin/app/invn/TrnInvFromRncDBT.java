/*
 * Builds, in setup, a prepared SQL statement for the block's template class and stores the SQL
 * text and its parameter values in inherited fields. The fixed filters are the home's
 * organisation, an optional location-or-store restriction for non-admin users, a status filter
 * chosen by a setting, and exact matches on customer, currency, tax id and tax rate. The last four
 * are read from the destination bean in the transfer-action context, and the block's own criteria
 * are joined after the fixed ones with AND. When no order items are given, rows are ordered by
 * docDate, docId and lineNo.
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

public class TrnInvFromRncDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnInvFromRncDBT.class);
    /**
     * Property names for the default ordering, used when the block supplies no order items.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";    
    private static final String LINE_NO = "lineNo";
    /**
     * Destination-bean properties that become equality filters.
     */
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";
    
    public TrnInvFromRncDBT(Block block) {
        super(block);
    }
    
    /**
     * Builds the prepared SQL and its parameters. If there is no application home or no
     * destination bean, or the mandatory criteria cannot be built, it returns without setting either.
     */
    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        if (home == null || destinationBean == null) {
            return;
        } // if
        
        // One list collects placeholder values from both clause builds, so its order must follow
        // the order in which the clauses are joined below.
        List parameters = new ArrayList();
        List mandatoryCriteriaItems = getMandatoryCriteriaItems(home, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        } // if
        
        //Add mandatory criteria here
        String mandatoryClause = null;
        // A null list means building the mandatory criteria failed and was logged, and setup
        // has already returned without building a query.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds((CriteriaItem[]) mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryCriteriaItems.clear();
        } // if
        
        // Built after the mandatory clause so that these values follow the mandatory ones in
        // parameters, matching the clause order passed to connectClausesWithAnds.
        String extraClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String sqlClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, extraClause});
        
        super.local = false;
        
        // With no order items on the block, rows are ordered by docDate with flag false, then by
        // docId and lineNo with flag true.
        super.preparedStatementSQL = (SQLUtility.toSQL(super.getTemplateClass(), null, sqlClause) +
                (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{TrnInvFromRncDBT.DOC_DATE, TrnInvFromRncDBT.DOC_ID, TrnInvFromRncDBT.LINE_NO}, new boolean[]{false, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems())));

        // toArray gives a separate array, so clearing the list afterwards leaves the statement
        // parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    } // setup
    
    private List getMandatoryCriteriaItems(ApplicationHome home, Object bean) {
        try {
            List criteriaItems = new ArrayList();
            
            // Both settings are read on each call. TRNINACTIVDOC picks the status filter, and
            // DOCLOCCONT turns on the location restriction.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            
            String orgId = home.getOrgId();
            String userId = home.getUserId();
            //Organization
            CriteriaItem orgItem = new CriteriaItem("ORG_ID = ? ");
            orgItem.addValue(orgId);
            criteriaItems.add(orgItem);
            
            //User allowed location or store
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // This applies only when DOCLOCCONT is exactly "Y" and the user is not an admin. A
                // row passes if its LOC_ID is one of the user's EP_USER_LOC locations, or if its
                // STORE_ID maps through STOREMAS_LOC to one of those locations.
                CriteriaItem criteriaItemLocId = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                // The same userId fills both placeholders, in the order they appear.
                criteriaItemLocId.addValue(userId);
                criteriaItemLocId.addValue(userId);
                criteriaItems.add(criteriaItemLocId);
            } // if            
            //STATUS_FLG
            if ("N".equals(trninactivdocSetting)) {
                // Only an exact "N" narrows the filter to status E. Any other value, null
                // included, falls to the else branch, which accepts E or F.
                CriteriaItem crStatusFlg = new CriteriaItem("STATUS_FLG = ? ");
                crStatusFlg.addValue("E");
                criteriaItems.add(crStatusFlg);
            } else {
                CriteriaItem crStatusFlg = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                crStatusFlg.addValue("E");
                crStatusFlg.addValue("F");
                criteriaItems.add(crStatusFlg);
            } // if
            
            //Customer ID
            String custId = BeanUtils.getProperty(bean, PROPERTY_CUST_ID);
            // BeanUtils.getProperty returns the value as a String, so customer, currency and tax
            // id are bound as text.
            CriteriaItem crItemCust = new CriteriaItem("CUST_ID = ? ");
            crItemCust.addValue(custId);
            criteriaItems.add(crItemCust);
            
            //Currency
            String currId = BeanUtils.getProperty(bean, PROPERTY_CURR_ID);
            CriteriaItem crItemCurr = new CriteriaItem("CURR_ID = ? ");
            crItemCurr.addValue(currId);
            criteriaItems.add(crItemCurr);
            
            //Tax ID
            String taxId = BeanUtils.getProperty(bean, PROPERTY_TAX_ID);
            CriteriaItem crItemTax = new CriteriaItem("TAX_ID = ? ");
            crItemTax.addValue(taxId);
            criteriaItems.add(crItemTax);
            
            //Tax rate
            BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(bean, PROPERTY_TAX_RATE));
            // The tax rate text read above is parsed into a BigDecimal so that it binds as a
            // number. A null or non-numeric value throws, and the catch turns that into a null
            // result.
            CriteriaItem crItemTaxRate = new CriteriaItem("TAX_RATE = ? ");
            crItemTaxRate.addValue(taxRate);
            criteriaItems.add(crItemTaxRate);
                        
            return criteriaItems;
                        
        } catch (Throwable thr) {
            // Any Throwable ends here, and setup treats the null result as no query.
            LOG.error("error getting mandatory criteria items", thr);
            return null;
        }
    } // getMandatoryCriteriaItems

    
    
} // End of TrnInvFromRncDBT
