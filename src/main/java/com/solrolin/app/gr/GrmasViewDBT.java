/*
 * Builds the prepared SELECT over GrmasView rows for a block. setup() ANDs the organisation and
 * access criteria from getMandatoryCriteriaItems ahead of the block's own criteria and appends an
 * ORDER BY. It passes the SQL through the user-access rewrite under app code "GRN", then stores
 * the text and its bound values in the inherited preparedStatementSQL and
 * preparedStatementParameters fields. Both clause builders append to one shared params list, so
 * clauses must be built in the same order they appear in the WHERE clause.
 */
package com.solrolin.app.gr;

import com.bririren.beans.GrmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class GrmasViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome home = super.findApplicationHome();
        // Without an application home there is no organisation or user to filter on, so setup
        // returns and leaves the statement fields as they were.
        if (home == null) {
            return;
        }
        List<Object> params = new ArrayList<Object>();
        String preloadedClause;
        String extraClause;
        List<CriteriaItem> extraCriteriaItems = this.getMandatoryCriteriaItems(home);
        extraClause = (extraCriteriaItems == null || extraCriteriaItems.isEmpty())
                ? null
                : SQLUtility.toClauseWithAnds(extraCriteriaItems.toArray(new CriteriaItem[]{}), params);
        if (extraCriteriaItems != null) {
            extraCriteriaItems.clear();
        }
        // Generic mode joins the block's criteria with OR, so a row matching any one of them
        // qualifies; the mandatory clause is still joined with AND.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(this.getCriteriaItems(), params);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), params);
        }
        // The mandatory clause comes first because its values were added to params first; swapping
        // the two would bind values to the wrong ? marks.
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{extraClause, preloadedClause});

        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(home);
        appHomeVar.setHomeAppCode("GRN");
        // With no order items the rows are sorted by docId, passed with an empty direction array.
        String sql = SQLUtility.toSQL(GrmasView.class, null, whereClause) + (this.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{})
                : SQLUtility.toOrderBy(this.getOrderItems()));
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, appHomeVar);
        this.local = false;
        this.preparedStatementSQL = sql;
        this.preparedStatementParameters = params.toArray();
        params.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home) {
        List<CriteriaItem> cs = new ArrayList<CriteriaItem>();
        String orgId = home.getOrgId();
        String userId = home.getUserId();
        CriteriaItem orgId_item = new CriteriaItem("orgId", String.class);
        orgId_item.setKeyWord("=");
        orgId_item.setValue(orgId);
        cs.add(orgId_item);
        // Administrators get only the organisation filter; the supplier-category and location
        // restrictions below apply to everyone else.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return cs;
        }
        String accessControlClause = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(home), "GRMAS_VIEW");
        if (accessControlClause != null && accessControlClause.length() != 0) {
            // The first "AND " is stripped so the returned fragment can stand as its own criterion
            // when toClauseWithAnds joins the list.
            cs.add(new CriteriaItem(accessControlClause.replaceFirst("AND ", "")));
        }
        String docLocContSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docLocContSetting)) {
            CriteriaItem loc_id_item = new CriteriaItem(
                    "LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            loc_id_item.addValue(userId);
            cs.add(loc_id_item);
        }
        return cs;
    }

    public GrmasViewDBT(Block block) {
        super(block);
    }
}
