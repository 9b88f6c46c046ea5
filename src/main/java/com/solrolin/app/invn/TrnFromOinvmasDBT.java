/*
 * Builds, in setup, a prepared SQL statement for the block's template class and stores the SQL
 * text and its parameter values in inherited fields. Fixed filters come first: the home's
 * organisation and location, a status flag, a LAST_NO check, and a DATE_FROM to DATE_TO range that
 * must contain the docDate of the destination bean from the transfer-action context. The block's
 * own criteria are joined after them with AND. When building the fixed filters fails, the helper
 * returns null and setup leaves the statement fields as they were.
 */
package com.solrolin.app.invn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromOinvmasDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromOinvmasDBT.class);
    private static final String PROPERTY_YP_FROM = "ypFrom";
    private static final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Boxed status value that fills the STATUS_FLG placeholder.
     */
    private static final Character characterA = new Character('A');
    
    public TrnFromOinvmasDBT(Block block) {
        super(block);
    }
    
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
        
        // Built after the mandatory clause so that these values land after the mandatory ones in
        // parameters, matching the clause order passed to connectClausesWithAnds.
        String extraClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String sqlClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, extraClause});
        
        super.local = false;
        
        // When the block has no order items, rows fall back to ordering by ypFrom with flag true.
        super.preparedStatementSQL = (SQLUtility.toSQL(super.getTemplateClass(), null, sqlClause) +
                (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{TrnFromOinvmasDBT.PROPERTY_YP_FROM}, new boolean[]{true})
                : SQLUtility.toOrderBy(super.getOrderItems())));

        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    } // setup

    private List getMandatoryCriteriaItems(ApplicationHome home, Object bean) {
        try {
            List criteriaItems = new ArrayList();
            
            //Organization
            String orgId = home.getOrgId();
            String locId = home.getLocId();
            
            CriteriaItem crOrg = new CriteriaItem("ORG_ID = ?");
            crOrg.addValue(orgId);
            criteriaItems.add(crOrg);

            // Rows whose LOC_ID is null or empty pass, as well as rows at the home's own location.
            CriteriaItem crLoc = new CriteriaItem("(LOC_ID IS NULL OR LOC_ID = '' OR LOC_ID = ? )");
            crLoc.addValue(locId);
            criteriaItems.add(crLoc);
            
            //STATUS_FLG
            CriteriaItem crStatusFlg = new CriteriaItem("STATUS_FLG = ? ");
            crStatusFlg.addValue(characterA);
            criteriaItems.add(crStatusFlg);
            
            //LAST_NO
            CriteriaItem lastNo = new CriteriaItem("(LAST_NO IS NULL OR OINV_PREFIX||STOP_NO != LAST_NO)");
            // This item has no placeholder and adds no value. It keeps rows where LAST_NO is unset
            // or differs from OINV_PREFIX concatenated with STOP_NO.
            criteriaItems.add(lastNo);            
                       
            //DATE
            java.util.Date docDate = (java.util.Date) PropertyUtils.getProperty(bean, PROPERTY_DOC_DATE);
            // The pattern matches the TO_CHAR format below, so both sides compare as text. Because
            // the fields are zero-padded and ordered year, month, day, text order equals date
            // order; for example, month 09 sorts before 10.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // A null docDate binds null to both placeholders, and SQL comparisons with null are
            // never true, so no rows pass the date filter.
            String docDateStr = docDate == null ? null : sdf.format(docDate);
            
            CriteriaItem crDate = new CriteriaItem("TO_CHAR(DATE_FROM, 'yyyy/MM/dd') <= ? AND TO_CHAR(DATE_TO, 'yyyy/MM/dd') >= ?");
            // The same date fills both placeholders, which makes the range inclusive at both ends.
            crDate.addValue(docDateStr);
            crDate.addValue(docDateStr);
            criteriaItems.add(crDate);
                        
            return criteriaItems;
                        
        } catch (Throwable thr) {
            // Any Throwable ends here as a null result, including a failed property read or a
            // docDate that is not a java.util.Date.
            LOG.error("error getting mandatory criteria items", thr);
            return null;
        }
    } // getMandatoryCriteriaItems
   
    
    
} // End of TrnFromOinvmasDBT
