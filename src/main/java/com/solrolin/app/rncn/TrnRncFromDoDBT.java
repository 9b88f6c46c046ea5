/*
 * Builds the prepared query that lists rows matching the destination bean of a transfer. Rows are
 * limited to the current organisation and to the bean's customer, currency, tax code and tax rate.
 * setup joins these mandatory conditions to the block's own criteria with AND. Without explicit
 * order items it sorts by docDate descending, then by docId and lineNo ascending, so the newest
 * documents come first with their lines in order. Two business settings shape the filter:
 * DOCLOCCONT adds a location restriction for non-admin users, and TRNINACTIVDOC decides whether
 * status 'F' rows are offered as well as 'E'.
 */
package com.solrolin.app.rncn;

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

public class TrnRncFromDoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnRncFromDoDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";
    
    public TrnRncFromDoDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (ah != null && destinationBean != null) {
            // Values are collected mandatory-first and then block criteria, which matches the
            // placeholder order of the joined clause.
            List<Object> sqlObjects = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(ah, destinationBean);
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), sqlObjects);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            String altOrOpClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), sqlObjects);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{
                        mandatoryClause,
                        altOrOpClause
                    });
            super.local = false;
            // The three booleans pair with the three property names in order: false for docDate
            // gives newest first, and true for docId and lineNo gives ascending.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = sqlObjects.toArray();
            sqlObjects.clear();
            
        }
    }

    /**
     * Any Throwable, including a property the bean does not have, is logged and turned into a null
     * result, so setup prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object destinationBean) {
        try {
            List<CriteriaItem> cis = new ArrayList<CriteriaItem>();

            CriteriaItem ci;
            // Both settings are read again on every call, so a change takes effect the next time
            // the query is built.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = ah.getOrgId();
            String userId = ah.getUserId();
            
            ci = new CriteriaItem("ORG_ID = ? ");
            ci.addValue(orgId);
            cis.add(ci);


            // non-admin users only see documents of their assigned locations or stores
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // userId is bound twice, once for each subquery. A row passes if its own location,
                // or a location of its store, is among the user's assigned locations.
                ci = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F " + //
                        "WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC " + //
                        "WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                ci.addValue(userId);
                ci.addValue(userId);
                cis.add(ci);
            }


            // Only an exact "N" limits the status to 'E'; any other value, null included, admits
            // both 'E' and 'F'.
            if("N".equals(trninactivdocSetting))
            {
                ci = new CriteriaItem("STATUS_FLG = ? ");
                ci.addValue("E");
                cis.add(ci);
            }else{
                ci = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                ci.addValue("E");
                ci.addValue("F");
                cis.add(ci);
            }

            // BeanUtils.getProperty returns the property as a String, so each id is bound as text.
            // A null property binds null, and under SQL rules that equality matches no row.
            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            ci = new CriteriaItem("CUST_ID = ? ");
            ci.addValue(custId);
            cis.add(ci);

            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            ci = new CriteriaItem("CURR_ID = ? ");
            ci.addValue(currId);
            cis.add(ci);

            String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            ci = new CriteriaItem("TAX_ID = ? ");
            ci.addValue(taxId);
            cis.add(ci);

            // A null taxRate makes new BigDecimal throw. The method then returns null, and setup
            // prepares no query.
            BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(destinationBean, PROPERTY_TAX_RATE));
            ci = new CriteriaItem("TAX_RATE = ? ");
            ci.addValue(taxRate);
            cis.add(ci);

            return cis;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
}
