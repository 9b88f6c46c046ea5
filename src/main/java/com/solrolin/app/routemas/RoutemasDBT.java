/*
 * Builds the SQL and bind parameters that load Routemas rows. setup limits rows to the home org's
 * orgId, or uses CriteriaItem.NEVER_TRUE when no application home is found. It then adds the
 * user's criteria, joined with OR in generic mode and with AND otherwise, and sorts by routeId
 * unless order items are given.
 */
package com.solrolin.app.routemas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Routemas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoutemasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RoutemasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public RoutemasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", 
                Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        String homeOrgClause;
        // Without an application home there is no org to filter on, so CriteriaItem.NEVER_TRUE
        // takes the org clause's place.
        if (applicationHome != null) {
            List<CriteriaItem> autoloadCriteriaItems = new ArrayList<CriteriaItem>();
            // The org filter is an "=" criterion on orgId holding the home org id, with
            // including-null turned off.
            CriteriaItem autoloadCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            autoloadCriteriaItem.setKeyWord("=");
            autoloadCriteriaItem.setValue(applicationHome.getOrgId());
            autoloadCriteriaItem.setIncludingNull(false);
            autoloadCriteriaItems.add(autoloadCriteriaItem);
            CriteriaItem[] autoloadCriteria = autoloadCriteriaItems.toArray(new CriteriaItem[0]);
            // Each clause builder appends its bind values to feedBackParameters. The org clause is
            // built first so its value stays ahead of the criteria values, matching the clause
            // order joined below.
            homeOrgClause = SQLUtility.toClauseWithAnds(autoloadCriteria, feedBackParameters);
            autoloadCriteriaItems.clear();
            Arrays.fill(autoloadCriteria, null);
        } else {
            homeOrgClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    feedBackParameters);
        }
        String criteriaClause;
        // genericMode is checked for null before unboxing; both null and false give the AND form.
        if (genericMode != null && genericMode) {
            criteriaClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String conditions = SQLUtility.connectClausesWithAnds(new String[] {homeOrgClause, criteriaClause});
        // An empty boolean array is passed as the sort directions; with no order items the rows
        // sort by routeId.
        super.preparedStatementSQL = SQLUtility.toSQL(Routemas.class, null, conditions) + 
            (super.getOrderItems().length == 0 ? 
                    SQLUtility.toOrderBy(new String[]{"routeId"}, 
                                         new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
