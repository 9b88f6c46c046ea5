/*
 * Builds the SQL text and bind parameters that the buffering thread runs to load Nstkmas rows.
 * setup joins a mandatory clause (the org, plus locations for some users) with the block's own
 * criteria and adds an ordering. It then passes the SQL through the user access control rewrite
 * and stores the result in the inherited statement fields. Both clauses append their values to one
 * shared list, in the order their placeholders appear.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nstkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class NstkmasDBT extends DatabaseBufferingThread {

    public NstkmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home, nothing is stored and the inherited statement fields keep
        // their previous values.
        if (applicationHome == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause;
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {

            mandatoryClause = null;

        } else {

            // Built before the block criteria so that its org and user values enter
            // feedBackParameters first, matching the clause order joined below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();

        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            // generic mode
            // compose the criteria with ORs for values of the same field

            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);

        } else {
            // preloaded mode

            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

        }

        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause,
            preloadedClause
        }
        );

        // A separate ApplicationHomeVariable tagged with app code "NSTKN" is passed to the access
        // control rewrite.
        ApplicationHomeVariable localApplicationHomeVariable =new ApplicationHomeVariable(applicationHome);
        localApplicationHomeVariable.setHomeAppCode("NSTKN");
        // When the block requests no ordering, rows are sorted by docId; otherwise the block's
        // order items are used as given.
        String sql = SQLUtility.toSQL(Nstkmas.class, null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
            "docId"
        }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, localApplicationHomeVariable);
        
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();

        // toArray has already copied the values, so clearing the list leaves the stored parameters
        // intact.
        feedBackParameters.clear();

    }

    /**
     * Returns the filter every query carries: ORG_ID always, plus a location subquery for
     * non-admin users when DOCLOCCONT is exactly "Y". A null setting adds nothing. Example: a
     * non-admin user with the setting on gets two items, and the bind values orgId and userId in
     * that order.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {

        final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        final String orgId = applicationHome.getOrgId();
        final String userId = applicationHome.getUserId();
        
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        final boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        if (isAdmin) {

            return criteriaItems;

        }

        // non-admin users are restricted to their own locations when DOCLOCCONT is on
        final String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {

            final CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);

        }
        
        return criteriaItems;
        
    }
    
}
