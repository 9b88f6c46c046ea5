/*
 * Builds the buffered query for a transfer's source rows by joining mandatory criteria with the
 * block's own criteria. getMandatoryCriteriaItems always restricts rows to the user's
 * organisation. When location control is on and the user is not an admin, it also restricts them
 * to locations or stores linked to that user. setup stores the SQL text and its ordered parameters
 * in inherited fields and falls back to a fixed sort when the block has no order items.
 */
package com.solrolin.app.prnn;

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

public class TrnPrFromSoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnPrFromSoDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    public TrnPrFromSoDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Without either value, setup sets no SQL or parameters and leaves the inherited fields as
        // they were.
        if (applicationHome == null || destinationBean == null) return;

        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list means building the mandatory criteria threw and was logged, so setup stops
        // rather than query without the organisation filter.
        if (mandatoryCriteriaItems == null) {
            return;
        }

        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The same feedBackParameters list is used here and for the preloaded clause,
            // mandatory first, so bound values follow the order in which the clauses are joined.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // The default order is docDate, docId, lineNo with flags false, true, true; any block
        // order items replace it entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);
            // "Y".equals tolerates a null setting, so an absent setting adds no location
            // restriction.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)){
                criteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                criteriaItem.addValue(userId);
                // userId is added twice because the clause has two placeholders, one per subquery.
                criteriaItem.addValue(userId);
                criteriaItems.add(criteriaItem);
            }
            return criteriaItems;
        } catch (Throwable throwable) {
            // Any Throwable becomes a logged null, which setup treats as a reason to build no
            // query.
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
