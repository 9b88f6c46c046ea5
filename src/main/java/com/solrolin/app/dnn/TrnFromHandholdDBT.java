/*
 * Builds the prepared SELECT and its bound values that the inherited buffering thread uses to list
 * sale documents for a transfer. setup finds the application home and the destination bean, then
 * asks getMandatoryCriteriaItems for fixed org, status and type conditions. It joins those with
 * the block's own criteria and stores the SQL and parameters in inherited fields. The mandatory
 * conditions come first in both the clause and the parameter list, so each placeholder lines up
 * with its value.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromHandholdDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without a home or a destination bean, setup returns and leaves the inherited SQL and
        // parameters untouched.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause;
        // A null result means building the mandatory items failed; no query is then prepared,
        // so nothing is listed without the org, status and type limits.
        if (mandatoryCriteriaItems == null) {
            return;
        } else if (mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // This list collects values for the mandatory clause, then for the preloaded clause on
            // the next step. For example it becomes orgId, "A", "E", "HHSALE", then any values of
            // the block's criteria, matching the placeholder order ORG_ID, STATUS, HH_TYPE.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no order items from the block, rows sort by docDate with flag false, then docId and
        // lineNo with flag true. Any block order items replace this default entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards does not
        // empty the stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the three fixed conditions, or logs and returns null if any step throws; setup then
     * prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> results = new ArrayList<CriteriaItem>();
            BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            applicationHome.getUserId();
            
            CriteriaItem orgCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgCriteriaItem.addValue(orgId);
            results.add(orgCriteriaItem);

            // Rows with STATUS A or E are left out; both letters are bound as parameters rather
            // than written into the SQL.
            CriteriaItem statusCnd = new CriteriaItem("STATUS NOT IN (?, ?)");
            statusCnd.addValue("A");
            statusCnd.addValue("E");
            results.add(statusCnd);
            
            CriteriaItem hhTypeCnd = new CriteriaItem("HH_TYPE = ?");
            hhTypeCnd.addValue("HHSALE");
            results.add(hhTypeCnd);

            return results;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnFromHandholdDBT.class);
    /**
     * Bean property names used only for the default ORDER BY in setup.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";

    public TrnFromHandholdDBT(Block block) {
        super(block);
    }
}
