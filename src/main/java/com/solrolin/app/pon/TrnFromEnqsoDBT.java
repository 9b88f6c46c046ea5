/*
 * A database buffering thread that builds the prepared query for enquiry lines to be transferred.
 * setup reads the application home and the destinationBean from the transfer action context, and
 * it stops early if either is missing or the fixed criteria cannot be built. It ANDs the fixed
 * conditions (organization, status 'E', purchase account null or equal to the destination's
 * suppId) with the block's filter criteria. One shared parameter list collects the fixed values
 * first, then the filter values, so they follow the placeholder order in the clause. The SQL and
 * parameters are left in inherited fields for the superclass to execute.
 */
package com.solrolin.app.pon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromEnqsoDBT extends DatabaseBufferingThread {

    /**
     * When either lookup returns null, the method returns without setting preparedStatementSQL or
     * its parameters.
     */
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (applicationHome == null || destinationBean == null) {
            return;
        } else {
            List<Object> parameters = new ArrayList<>();
            String mandatoryClause;

            // Built before the filter clause so its values enter parameters first.
            List<CriteriaItem> mandatoryCriteria = getMandatoryCriteriaItems(applicationHome, destinationBean);
            // If the fixed criteria could not be built (null), no query is prepared.
            if (mandatoryCriteria == null) {
                return;
            }
            // An empty list yields a null fixed clause, which is passed along with the filter
            // clause to connectClausesWithAnds.
            if (mandatoryCriteria != null && !mandatoryCriteria.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteria.toArray(new CriteriaItem[0]), parameters);
                // The items are no longer needed once their text and values are in mandatoryClause
                // and parameters.
                mandatoryCriteria.clear();
            } else {
                mandatoryClause = null;
            }

            // Appends the user filter values to the same list after the fixed ones, keeping them
            // in line with the placeholder order of the joined clause.
            String filterClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, filterClause});

            super.local = false;
            // When the block has no order items, rows are ordered by docDate, lineNo and stkId,
            // each passed with the flag true. Otherwise the block's own order items replace this
            // default entirely.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                            new String[]{PROPERTY_DOC_DATE, PROPERTY_LINE_NO, PROPERTY_STK_ID},
                            new boolean[]{true, true, true})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the list into a new array, so clearing the list afterwards does not
            // empty the stored parameters.
            super.preparedStatementParameters = parameters.toArray();
            parameters.clear();
        }
    }

    /**
     * Returns the three fixed conditions as raw SQL fragments with one placeholder each, or null
     * if any step throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteria = new ArrayList<>();

            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteria.add(orgIdCriteriaItem);

            // Only rows whose STATUS_FLG equals 'E' are loaded.
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
            statusFlgCriteriaItem.addValue(new Character('E'));
            criteria.add(statusFlgCriteriaItem);

            // BeanUtils returns the suppId property as a String. If it is null, the "= ?"
            // comparison matches nothing under SQL null rules, so only rows with a null PUR_ACC_ID
            // pass.
            String suppId = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            CriteriaItem suppIdCriteriaItem = new CriteriaItem("(PUR_ACC_ID IS NULL OR PUR_ACC_ID = ?)");
            suppIdCriteriaItem.addValue(suppId);
            criteria.add(suppIdCriteriaItem);

            return criteria;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnFromEnqsoDBT.class);
    /**
     * Property names for the default ordering and for reading the supplier from destinationBean.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_LINE_NO = "lineNo";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_SUPP_ID = "suppId";

    /**
     * Passes the block straight to the superclass; all query building happens later, in setup.
     */
    public TrnFromEnqsoDBT(Block block) {
        super(block);
    }
}
