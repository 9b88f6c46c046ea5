/*
 * Builds the prepared SQL and bound parameters that load InvSegmas rows for the organisation of
 * the current application home. setup combines a mandatory orgId clause with the block's own
 * criteria, which are joined by OR in generic mode and by AND otherwise. It then stores the SQL
 * and the parameter array on the base class. Rows are sorted by the block's order items, or by
 * segId when there are none.
 */
package com.solrolin.app.invseg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvSegmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class InvSegmasDBT extends DatabaseBufferingThread {

    public InvSegmasDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<Object>();
        final String mandatoryClause;
        // The mandatory clause matches orgId to the home's organisation, and the criterion has
        // includingNull set on it.
        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(true);
            criteriaItems.add(criteriaItem);
            final CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[]{});
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            // Once the clause text and its parameters exist, the temporary list and array are no
            // longer needed and are emptied.
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // With no home there is no organisation to filter on, so NEVER_TRUE makes the query
            // return nothing.
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    parameters);
        }
        final String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // Parameters were added mandatory first, then preloaded, which matches the order of the
        // joined clauses and keeps each value on its placeholder.
        final String combinedClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryClause, preloadedClause});
        super.preparedStatementSQL = SQLUtility.toSQL(
                InvSegmas.class,
                null,
                combinedClause) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"segId"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The base class binds this array copy, and the shared list is cleared afterwards.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(InvSegmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
   
}
