/*
 * Prepares the SQL and parameters for loading Leasemas headers into the inherited
 * preparedStatementSQL and preparedStatementParameters. A mandatory orgId-equals-home-org clause
 * is ANDed with the user's criteria, which are themselves ORed in generic mode and ANDed
 * otherwise. Without an application home, the mandatory clause never matches. Rows sort by leaseId
 * unless the user supplied an ordering.
 */
package com.solrolin.app.lease;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Leasemas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LeasemasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(LeasemasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";//NOI18N

    public LeasemasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        //Retrieve application home
        ApplicationHome applicationHome = super.findApplicationHome();
        //Locate whether user is doing a generic query
        Boolean genericMode = (Boolean) super.findValueIn(
                "genericMode",
                Master.CONTEXT_NAME_MASTER,
                false);
        //Prepare parameters
        List<Object> parameters = new ArrayList<Object>();
        //Apply mandatory clause
        String mandatoryClause;
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            // Rows whose orgId is null are excluded, so only headers belonging to the home org
            // match.
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The org value is the first bound parameter, ahead of any criteria values.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        //Apply criteria items
        String preloadedClause;
        // A null flag counts as non-generic, so the criteria are ANDed.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        //Finally connect the two clauses
        String completeClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryClause, preloadedClause});
        //Setup the final value
        super.preparedStatementSQL = SQLUtility.toSQL(
                Leasemas.class, null, completeClause) + (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"leaseId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        //Clean up
        parameters.clear();
    }
}
