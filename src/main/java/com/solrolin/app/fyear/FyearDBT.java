/*
 * Builds the prepared SQL and bind values for loading Fyear rows. Unlike the period and week
 * loaders, setup has a single path: it does not check the searching block. It always combines an
 * org filter from the application home with the block's own criteria.
 */
package com.solrolin.app.fyear;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fyear;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FyearDBT extends DatabaseBufferingThread {

    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode",
                Master.CONTEXT_NAME_MASTER, false);
        // Bind values from the org clause and then the criteria clause go into this list, matching
        // the order of the two clauses in the joined condition.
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
            // When no application home is found, NEVER_TRUE is ANDed with the criteria in place of
            // the org filter.
            mandatoryClause = SQLUtility.toClauseWithAnds(
                new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        final String preloadedClause;

        // The block's criteria are ORed only when genericMode is Boolean.TRUE; null or false ANDs
        // them.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        final String conjunctedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause, preloadedClause});

        // The query always targets Fyear.class rather than the effective template class, and it
        // orders by fyear when the block has no order items.
        super.preparedStatementSQL = SQLUtility.toSQL(Fyear.class,
            null, conjunctedClause) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{"fyear"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();

        // toArray already copied the values, so clearing the list leaves
        // preparedStatementParameters unchanged.
        parameters.clear();
    }

    public FyearDBT(final Block block) {
        super(block);
    }

    private static final Log LOG = LogFactory.getLog(FyearDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

}
