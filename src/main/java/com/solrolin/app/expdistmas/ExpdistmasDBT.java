/*
 * Builds the SQL statement and bind parameters that the buffering thread runs to load Expdistmas
 * rows. The query is restricted to the application home's orgId, or to the NEVER_TRUE criterion
 * when no home is found. The block's own criteria are joined with OR in generic mode and with AND
 * otherwise, and the result is ANDed with the org clause. When no order items are given, the rows
 * are ordered by refId. The result goes into preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.expdistmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Expdistmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpdistmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ExpdistmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public ExpdistmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {

        final ApplicationHome applicationHome = super.findApplicationHome();
        // A null result is treated as false by the check at 127.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        String sql = null;
        // Each toClause call appends its bind values here, so the order of the calls must match
        // the clause order passed to connectClausesWithAnds at 133, with the org clause first.
        List<Object> parameters = new ArrayList<Object>();
        String clauseForOrgId;
        String additionalClause;
        
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            clauseForOrgId = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // NEVER_TRUE takes the place of the org filter when no application home is found.
            clauseForOrgId = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        // With criteria a and b, generic mode gives (a OR b) and otherwise gives (a AND b); either
        // way the result is still ANDed with the org clause.
        if (genericMode != null && genericMode) {
            additionalClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            additionalClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{clauseForOrgId, additionalClause});
        
        // An empty flags array is passed for the default refId order.
        sql = SQLUtility.toSQL(Expdistmas.class, null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"refId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        
        super.preparedStatementSQL = sql;
        // The parameters are copied to an array before the list is cleared, so clearing does not
        // affect the stored values.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
