/*
 * setup needs both the application home and a destinationBean in the transfer action context. If
 * either is missing, or the mandatory criteria fail, it returns without preparing any SQL.
 * Otherwise getMandatoryCriteriaItems builds the organisation clause, an optional location clause
 * and a status clause, and these are joined with AND to the block's own criteria. Both clauses add
 * bind values to one shared list, mandatory values first. The SELECT is built over the block's
 * template class.
 */
package com.solrolin.app.sqcn;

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

/**
 * Builds the source query for the SS transfer: mandatory organisation, location and status
 * restrictions combined with the user's criteria.
 */
public class TrnSqcFromSsDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnSqcFromSsDBT.class);
    private static final String DOC_ID = "docId";
    private static final String REC_KEY = "recKey";
    private static final String PROPERTY_SUPP_ID = "suppId";

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Returning here leaves preparedStatementSQL and its parameters as the superclass holds
        // them.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<Object>();

        // Null is returned on error, and then no SQL is prepared.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause = null;
        // The list, when returned, always holds at least the ORG_ID item, so in practice this
        // branch always builds a clause.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        // Built after the mandatory clause, so its bind values follow the mandatory ones in
        // feedBackParameters. This matches the order in which the two clauses are passed to
        // connectClausesWithAnds.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String connectedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // With no user ordering, rows are sorted by document id, then record key.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(),
                null, connectedClause) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(
                new String[]{
                    DOC_ID,
                    REC_KEY,}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before the list is cleared, so the parameters survive the clear.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }

    /**
     * Builds the organisation, location and status restrictions; returns null on error.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        // Any failure, including in the setting lookups, is logged and returned as null rather than
        // thrown.
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // Both settings are read fresh on every setup call, so a change to them takes effect
            // on the next query.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            // Every source row is restricted to the user's organisation. The clause is raw SQL
            // with one bound value.
            CriteriaItem ci = new CriteriaItem("ORG_ID = ? ");
            ci.addValue(orgId);
            criteriaItems.add(ci);

            // Location control applies only when DOCLOCCONT is exactly Y and the user is not an
            // admin. A row then passes if its location is one of the user's locations, or if its
            // store is tied to one of them. The user id is therefore bound twice, once for each
            // placeholder.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                ci = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                ci.addValue(userId);
                ci.addValue(userId);
                criteriaItems.add(ci);
            }
            // Only an exact N in TRNINACTIVDOC limits the source to status E. Any other value,
            // including null, also admits status F.
            if ("N".equals(trninactivdocSetting)) {
                ci = new CriteriaItem("STATUS_FLG = ? ");
                ci.addValue("E");
                criteriaItems.add(ci);
            } else {
                ci = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                ci.addValue("E");
                ci.addValue("F");
                criteriaItems.add(ci);
            }
            return criteriaItems;
        } catch (Throwable th) {
            LOG.error("error getting mandatory criteria items", th);
            return null;
        }
    }

    /**
     *
     * @param block The co-responding block.
     */
    public TrnSqcFromSsDBT(Block block) {
        // The block is handed to the superclass; no query is built until setup is called.
        super(block);
    }
}
