/*
 * Builds the prepared SQL and parameters that load Wochgmas master rows for the enquiry. setup
 * combines a mandatory organisation filter, plus a location filter for non-admin users when the
 * DOCLOCCONT setting is "Y", with the user's search criteria. It orders the result and passes it
 * through the user access control rewrite. The resulting statement and its bound values go into
 * the inherited fields. If no ApplicationHome is found, setup returns early and leaves those
 * fields as they were.
 */
package com.solrolin.app.wochg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class WochgmasDBT extends DatabaseBufferingThread {

    public void setup() {
        // genericMode is read from the enquiry context with a default of false. When it is true,
        // the user's criteria are joined with OR instead of AND, but they are still ANDed with the
        // mandatory clause.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        if
                (applicationHome == null) {
                    return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The mandatory criteria are turned into a clause before the user criteria are. Both steps
        // append to feedBackParameters, so its values follow the order of the ? marks in the
        // combined clause: the orgId first, then any userId, then the search values.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if
                (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                    mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                    mandatoryCriteriaItems.clear();
        }
        else {
            mandatoryClause = null;
        }
        String preloadedClause;
        if
                (genericMode != null && genericMode) {
                    preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        }
        else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause, preloadedClause
        });
        // The "WOCHGN" copy is used only for the access-control rewrite below. The home that was
        // found is left unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WOCHGN");
        // When the user gave no order items, rows are ordered by docId, passing an empty boolean
        // array as the second argument.
        String sql = SQLUtility.toSQL(Wochgmas.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    "docId"
                }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable); // enable user access control
        super.local = false; // the preparedStatementSQL and preparedStatementParameters are defined, so it is not a local type
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // toArray copies the list into a new array, so clearing the list on the next line leaves
        // the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The ORG_ID criterion is always added first. Admin users get only that criterion. For other
     * users, a DOCLOCCONT value of "Y" also limits rows to locations listed for them in
     * EP_USER_LOC, bound to their userId.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if(isAdmin){
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }
    
    public WochgmasDBT(Block block) {
        super(block);
    }
}
