/*
 * Builds the query that lists PurpbMas price books of app code PPBSTKN. setup takes the fixed
 * filters from getMandatoryCriteriaItems, adds the block's criteria and sort, wraps the SQL with
 * user access control, and stores the SQL and parameters on the buffering thread. All clause
 * builders share one parameter list and fill it in clause order, which must match the placeholder
 * order in the joined where clause.
 */
package com.solrolin.app.ppbstkchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query for PurpbMas records of app code PPBSTKN, combining fixed filters with
 * the block's criteria and order items.
 */
public class PurpbMasDBT extends DatabaseBufferingThread {  

    public void setup() {
        // genericMode is read from the enquiry context; when it is absent, the user's criteria are
        // joined with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // This returns before the prepared statement fields are touched, so no query is set.
        if (applicationHome == null) {
            return;
        }
        
        
        String whereClause;
        List<Object> feedBackParameters = new ArrayList<>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The fixed filters go into feedBackParameters first, and their placeholders also come
            // first in the joined where clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            // In generic mode a row that matches any one user criterion qualifies; otherwise it
            // must match all of them.
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Access control is applied under the PPBSTKN app code, matching the appCode filter, on
        // a copy so the shared application home keeps its own code.
        modifiedApplicationHomeVariable.setHomeAppCode("PPBSTKN");
        
        
        // docId is the fallback sort when the user has chosen none.
        String unprotectedSQL = SQLUtility.toSQL(PurpbMas.class, null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        String protectedSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(unprotectedSQL, modifiedApplicationHomeVariable);
        
        super.local = false;
        super.preparedStatementSQL = protectedSql;
        // The array is taken after all clauses are built; clearing the list afterwards leaves the
        // array unchanged.
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        feedBackParameters.clear();
        
    }
    
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        // The app code filter is given by the property name appCode with an = keyword and a value,
        // unlike the raw SQL items below.
        CriteriaItem appCodeCriteriaItem = new CriteriaItem("appCode", String.class);
        appCodeCriteriaItem.setKeyWord("=");
        appCodeCriteriaItem.setValue("PPBSTKN");
        criteriaItems.add(appCodeCriteriaItem);
        
        
        String orgId = applicationHome.getOrgId();
        // records without an organisation are visible to every organisation
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        

        String userId = applicationHome.getUserId();
        // Admin status is looked up on every setup, so a change in role takes effect on the next
        // query.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        
        if (isAdmin) {
            return criteriaItems;
        } else {
            // restrict non-admin users to their own locations when location binding is enforced
            String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
            // Only the exact value Y turns this on; a missing setting is null and adds nothing,
            // leaving a non-admin with just the two filters above.
            if ("Y".equals(docloccontSetting)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                criteriaItems.add(locIdCriteriaItem);
            }      
            
            return criteriaItems;
        }
    }

    public PurpbMasDBT(Block block) {
        super(block);
    }
}
