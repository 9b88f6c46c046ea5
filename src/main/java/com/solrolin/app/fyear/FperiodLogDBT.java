/*
 * Builds the prepared SQL and bind values for loading FperiodLog rows through the inherited
 * buffering thread. setup takes the master path when the searching block's template class is
 * FperiodLog, and the detail path otherwise. Unlike the Fperiod and Fweek loaders, both paths
 * query FperiodLog.class directly rather than the effective template class. Both also set the
 * inherited local flag to false before assigning the statement, and both default to ordering by
 * recKey.
 */
package com.solrolin.app.fyear;

import com.bririren.beans.FperiodLog;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FperiodLogDBT extends DatabaseBufferingThread {

    public void setup() {
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock",
                Master.CONTEXT_NAME_MASTER, false);

        if (searchingBlock.getTemplateClass() == FperiodLog.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    /**
     * The org clause and the block's criteria are joined with AND, and with genericMode true the
     * criteria are ORed among themselves. When no application home is found, the org clause is
     * built from NEVER_TRUE.
     */
    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode",
                Master.CONTEXT_NAME_MASTER, false);
        // Both clause builders receive this list, and its contents become
        // preparedStatementParameters, so the two clauses are built in the same order they take in
        // the joined condition.
        final List<Object> parameters = new ArrayList<Object>();
        final String mandatoryClause;

        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final CriteriaItem[] criteriaItemsArray;
            final CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);

            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        final String preloadedClause;

        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        final String conjunctedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause, preloadedClause});

        // Both setup paths clear this inherited flag before assigning the statement.
        super.local = false;
        // With no order items, rows are ordered by recKey, not by fyear as in the Fperiod master
        // query.
        super.preparedStatementSQL = SQLUtility.toSQL(FperiodLog.class, null, conjunctedClause) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();

        parameters.clear();
    }

    /**
     * Only fyear and orgId are taken from the incoming criteria, and every other criterion, recKey
     * included, is ignored, so log rows are not narrowed by a master record key. A field that
     * never appears keeps NEVER_TRUE, and a repeated field keeps the last item seen.
     */
    private void setupForDetail() {
        final List<Object> fbParameters = new ArrayList<Object>();

        CriteriaItem ciFyear = CriteriaItem.NEVER_TRUE;
        CriteriaItem ciOrgId = CriteriaItem.NEVER_TRUE;

        for (final CriteriaItem criteria : super.getCriteriaItems()) {
            if (PROPERTY_FYEAR.equals(criteria.getFieldName())) {
                ciFyear = criteria;
            } else if (PROPERTY_ORG_ID.equals(criteria.getFieldName())) {
                ciOrgId = criteria;
            }
        }

        super.local = false;
        // Both items are ANDed; for example, criteria holding only fyear leave orgId as NEVER_TRUE
        // in the joined condition.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(FperiodLog.class, null,
                new CriteriaItem[]{ciFyear, ciOrgId}, fbParameters) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = fbParameters.toArray();

        fbParameters.clear();
    }

    public FperiodLogDBT(final Block block) {
        super(block);
    }

    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String PROPERTY_REC_KEY = "recKey";

}
