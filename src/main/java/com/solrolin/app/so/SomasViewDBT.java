/*
 * Builds the prepared SQL and parameters for loading SomasView rows. setup joins a mandatory
 * filter from getMandatoryCriteriaItems with the block's own criteria, adds an ORDER BY, passes
 * the SQL through the user access control rewrite under application code SON, and stores the
 * result in the inherited prepared statement fields. One parameter list gathers the values of both
 * clauses in the order they are joined, so each placeholder meets its value.
 */
package com.solrolin.app.so;

import com.bririren.beans.SomasView;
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

public class SomasViewDBT extends DatabaseBufferingThread {

    public void setup() {
        // A null genericMode counts as false below, so the block's criteria are joined with AND.
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home nothing is set, and the inherited statement fields keep
        // their previous values.
        if (applicationHome == null) { return; }

        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryClause;
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // The mandatory clause goes first so its values enter feedBackParameters ahead of the
            // preloaded clause's values, matching their order in the combined clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause;
        if(genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SON");
        // With no order items the rows sort by docId, passing an empty direction array; otherwise
        // the block's own order items are used.
        String sql = SQLUtility.toSQL(SomasView.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean []{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // toArray copies the list, so clearing it afterwards leaves the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Always starts with an ORG_ID filter; an admin gets only that, while other users may also get
     * the customer category clause and, when DOCLOCCONT is "Y", a filter to their locations in
     * EP_USER_LOC.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "SOMAS_VIEW");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // Drops the first "AND " so the clause can stand alone as one criteria item; for
            // example "AND X = 1" becomes "X = 1".
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        
        return criteriaItems;
    }
    
    

    public SomasViewDBT(Block block) {
        super(block);
    }
    
}
