/*
 * Builds the prepared SELECT over SpmasView rows for a block. getMandatoryCriteriaItems supplies
 * organisation and status filters, plus supplier-category and location access for non-admins.
 * setup() ANDs these ahead of the block's own criteria, appends an ORDER BY, and passes the result
 * through the user-access rewrite under app code "SPN". The finished text and its bound values go
 * into the inherited preparedStatementSQL and preparedStatementParameters fields. Both clause
 * builders fill one shared params list, so clauses must be built in the same order they appear in
 * the WHERE clause.
 */
package com.solrolin.app.gr;

import com.bririren.beans.SpmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class SpmasViewDBT extends DatabaseBufferingThread {

    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome home = super.findApplicationHome();
        // Without an application home there is no organisation or user to filter on, so setup
        // returns and leaves the statement fields untouched.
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
        // Generic mode ORs the block's criteria so that a row matching any one of them qualifies;
        // the mandatory clause is still ANDed to the result.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(this.getCriteriaItems(), params);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), params);
        }
        // extraClause comes first because its values entered params first; reversing the order
        // would bind values to the wrong ? marks. A null extraClause is passed when there are no
        // mandatory items.
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{extraClause, preloadedClause});

        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(home);
        appHomeVar.setHomeAppCode("SPN");
        String sql = SQLUtility.toSQL(SpmasView.class, null, whereClause) + (this.getOrderItems().length == 0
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
        String inactiveDocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlg_item = new CriteriaItem("statusFlg", Character.class);
        // With TRNINACTIVDOC set to "Y", statuses E and F are both accepted, as statusFlg IN
        // ('E','F'); any other value, including a null setting, narrows the filter to statusFlg =
        // 'E'.
        if ("Y".equals(inactiveDocSetting)) {
            statusFlg_item.setKeyWord(" IN ");
            statusFlg_item.addValue('E');
            statusFlg_item.addValue('F');
        } else {
            statusFlg_item.setKeyWord("=");
            statusFlg_item.setValue('E');
        }
        cs.add(statusFlg_item);
        // Administrators stop here with only the organisation and status filters; the
        // supplier-category and location rules below apply to other users.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return cs;
        }
        String accessControlClause = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(home), "SPMAS_VIEW");
        if (accessControlClause != null && accessControlClause.length() != 0) {
            // The first "AND " is removed so the fragment can stand as its own criterion once the
            // items are joined.
            cs.add(new CriteriaItem(accessControlClause.replaceFirst("AND ", "")));
        }
        String docLocContSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docLocContSetting)) {
            // The text holds two ? marks and both take the user id, so addValue is called twice,
            // in the order the marks appear.
            CriteriaItem loc_id_item = new CriteriaItem(
                    "(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)"
                    // or any line's store belongs to one of the user's locations
                    + " OR EXISTS(SELECT 1 FROM SPLINE WHERE SPLINE.MAS_REC_KEY = SPMAS_VIEW.REC_KEY"
                    + " AND STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?))))");
            loc_id_item.addValue(userId);
            loc_id_item.addValue(userId);
            cs.add(loc_id_item);
        }
        return cs;
    }

    public SpmasViewDBT(Block block) {
        super(block);
    }
}
