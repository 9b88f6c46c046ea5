/*
 * Builds the prepared SELECT for the Nrinmas master block. setup combines mandatory criteria with
 * the user's search criteria, adds an ordering and applies the user access control rewrite.
 * Mandatory criteria always restrict rows to the session organisation. For users who are not
 * admins, they also restrict rows to the user's assigned locations when the DOCLOCCONT setting is
 * "Y". The bound values collect in one list, in the same order as their placeholders.
 */
package com.solrolin.app.nrin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nrinmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class NrinmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // In generic mode the user's criteria are ORed together rather than ANDed.
        final Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY,false);
        final ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        
        List<Object> feedBackParameters = new ArrayList<>();
        // The mandatory clause is built first so that its values come first in feedBackParameters,
        // matching its place first in the combined clause. For example, a non-admin user with
        // DOCLOCCONT "Y" binds orgId, then userId, then the search values.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        
        String preloadedClause;
        if(genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        //UAC
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("NRINN");
        String sql = SQLUtility.toSQL(Nrinmas.class, null, combinedClause) +
                (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems())
                );

        //UAC
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, applicationHomeVariable);
        
        super.local = false;
        super.preparedStatementSQL = sql;
        // toArray copies the list, so clearing it afterwards leaves the bound parameters intact.
        super.preparedStatementParameters =  feedBackParameters.toArray();
        
        feedBackParameters.clear();
    }
    
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        // The list always holds the ORG_ID item; admins return right after it is added, so no
        // location filter applies to them.
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        
        // orgId
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        
        // userloc
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        
        if ("Y".equals(docloccontSetting)) {
            // The subquery binds the user id and restricts rows to locations listed for that user
            // in EP_USER_LOC.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }
    
    public NrinmasDBT(Block block) {
        super(block);
    }
    
}
