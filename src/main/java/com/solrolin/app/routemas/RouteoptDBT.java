/*
 * Builds the SQL that loads Routeopt rows in one of two ways. When the block being searched is the
 * Routeopt block itself, setupForMaster filters by home org plus the user's criteria, as a master
 * search. Otherwise setupForDetail keeps only the routeId and orgId criteria. Both paths write
 * preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.routemas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Routeopt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RouteoptDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RouteoptDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_ROUTE_ID = "routeId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public RouteoptDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", 
                Master.CONTEXT_NAME_MASTER, false);
        // The test is by class identity: only a searching block whose template class is exactly
        // Routeopt takes the master path.
        if (searchingBlock.getTemplateClass() == Routeopt.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        String homeOrgClause;
        if (applicationHome != null) {
            List<CriteriaItem> autoloadCriteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem autoloadCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            autoloadCriteriaItem.setKeyWord("=");
            autoloadCriteriaItem.setValue(applicationHome.getOrgId());
            autoloadCriteriaItem.setIncludingNull(false);
            autoloadCriteriaItems.add(autoloadCriteriaItem);
            CriteriaItem[] autoloadCriteria = autoloadCriteriaItems.toArray(new CriteriaItem[0]);
            homeOrgClause = SQLUtility.toClauseWithAnds(autoloadCriteria, feedBackParameters);
            autoloadCriteriaItems.clear();
            Arrays.fill(autoloadCriteria, null);
        } else {
            // With no application home, NEVER_TRUE replaces the org filter.
            homeOrgClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    feedBackParameters);
        }
        String criteriaClause;
        // A null genericMode counts as false and gives AND-joined criteria.
        if (genericMode != null && genericMode) {
            criteriaClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String conditions = SQLUtility.connectClausesWithAnds(new String[] {homeOrgClause, criteriaClause});
        // Uses getEffectiveTemplateClass rather than Routeopt.class. The default order is routeId
        // then recKey, with an empty boolean array for directions.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, conditions) + 
            (super.getOrderItems().length == 0 ? 
                    SQLUtility.toOrderBy(new String[]{PROPERTY_ROUTE_ID, PROPERTY_REC_KEY}, 
                                         new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private void setupForDetail() {
        // Both start as NEVER_TRUE, so a missing routeId or orgId criterion leaves that
        // placeholder in the query instead of dropping the condition.
        CriteriaItem routeIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the routeId and orgId criteria are kept and any others are ignored. If one field
        // appears twice, the later item wins; criteria routeId, description, orgId yield the pair
        // routeId, orgId.
        for (CriteriaItem c : super.getCriteriaItems()) {
            if (PROPERTY_ROUTE_ID.equals(c.getFieldName())) {
                routeIdCriteriaItem = c;
            } else if (PROPERTY_ORG_ID.equals(c.getFieldName())) {
                orgIdCriteriaItem = c;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The two criteria are joined with AND and their bind values are collected in that order,
        // routeId first; rows default to recKey order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(),
                null,
                new CriteriaItem[]{
                    routeIdCriteriaItem,
                    orgIdCriteriaItem
                },
                feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
