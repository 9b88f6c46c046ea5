/*
 * Builds the prepared SQL and parameters that load MtMap headers. setup joins a mandatory clause,
 * which matches nothing when no application home is found, with the user's criteria. Those
 * criteria are joined by AND, or by OR in generic mode, and the result is ordered by the user's
 * order items or else by mapId.
 */
package com.solrolin.app.mtmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MtMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MtMapDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Defaults to FALSE when the master context lacks the value; the null check below still
        // guards a stored null.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, Boolean.FALSE);
        // Each clause builder appends its values here in call order, so the placeholder order in
        // the final SQL matches the parameter array.
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        // With a home present the mandatory criteria list is empty, so no extra restriction is
        // built. Without a home, NEVER_TRUE makes the query return no rows.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Without user order items, headers come back sorted by mapId; the empty boolean array
        // passes no direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(MtMap.class, null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"mapId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(MtMapDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public MtMapDBT(Block block) {
        super(block);
    }
}
