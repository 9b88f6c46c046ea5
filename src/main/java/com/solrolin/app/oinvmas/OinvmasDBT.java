/*
 * Builds the prepared SQL and parameters for loading Oinvmas rows. A mandatory org filter from the
 * application home is joined by AND with the user's criteria, and rows are ordered by ypFrom
 * unless order items are given.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Oinvmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OinvmasDBT extends DatabaseBufferingThread {
    
    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // genericMode comes from the master context, and null counts as false.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<Object>();

        String mandatoryClause;
        {
            // With a home, rows are limited to its org id and null org ids are excluded. Without
            // one, NEVER_TRUE keeps the query from returning any row.
            if (applicationHome != null) {
                final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
                CriteriaItem criteriaItem;

                criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(applicationHome.getOrgId());
                criteriaItem.setIncludingNull(false);
                criteriaItems.add(criteriaItem);

                final CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
                // The same parameters list is passed to every clause builder, so the mandatory
                // clause's value comes first, matching the order in which the clauses are joined
                // below.
                mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

                criteriaItems.clear();
                Arrays.fill(criteriaItemsArray, null);
            } else {
                mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
            }
        }

        String preloadedClause;
        {
            if (genericMode == null || !genericMode) {
                // A normal search joins the user's criteria with AND. Generic mode joins them with
                // OR, so a search on two fields matches rows that satisfy either one, but the org
                // filter still applies.
                preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
            } else {
                preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
            }
        }

        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.preparedStatementSQL = SQLUtility.toSQL(Oinvmas.class, null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"ypFrom"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();

        // The values are already copied into the parameter array, so the list can be emptied.
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(OinvmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public OinvmasDBT(Block block) {
        super(block);
    }
}
