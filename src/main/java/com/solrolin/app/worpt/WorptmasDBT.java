/*
 * Builds the parameterized query that loads Worptmas header rows for the enquiry. setup joins the
 * mandatory restrictions from getMandatoryCriteriaItems with the user's search criteria using AND,
 * and appends an ordering. It then passes the SQL through the user access-control rewrite under
 * the WORPTN code and stores the result and its parameters in the inherited fields. A single
 * parameter list collects values in the order the clauses are built, so the placeholders line up
 * with their values.
 */
package com.solrolin.app.worpt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Worptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class WorptmasDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        // genericMode comes from the enquiry context and defaults to false when absent.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();

        // Without a home, setup leaves the statement SQL and parameters unset.
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause = null;

        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
        } else {
            // Mandatory values go into feedBackParameters before any search-criteria values,
            // matching the order in which the two clauses are joined below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause = null;
        // In generic mode the user's criteria are ORed, for example docId LIKE a OR remark LIKE b,
        // while the whole group is still ANDed with the mandatory clause.
        if (genericMode != null && genericMode.booleanValue() == true) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String pqClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WORPTN");

        // With no order items from the user, rows are ordered by docId.
        String sql = SQLUtility.toSQL(Worptmas.class, null, pqClause) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));

        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // The parameters are copied into an array before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }


    /**
     * Every user is restricted to the home organization; non-admins are also limited to their
     * assigned locations when DOCLOCCONT is "Y". For example, a non-admin with the setting on gets
     * two items, the org id and then the user id, whereas an admin gets only the org item.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem criteriaItem;
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(orgId);
        criteriaItems.add(criteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }

        // restrict to the user's assigned locations when location control is on
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }

        return criteriaItems;
    }


    public WorptmasDBT(Block block) {
        super(block);
    }
}
