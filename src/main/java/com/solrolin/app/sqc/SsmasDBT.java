/*
 * Builds the query for Ssmas heads: setup joins fixed conditions from getMandatoryCriteriaItems
 * with the user's enquiry criteria, appends an ORDER BY and hands the SQL to the user access
 * control wrapper under the SSN code. The fixed conditions are organisation and document status
 * for all users, with store and optional location limits added for non-admins. Bound values from
 * both clauses share one list, filled in the same order the clauses appear in the WHERE.
 */
package com.solrolin.app.sqc;

import com.bririren.pst.entity.Ssmas;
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

/**
 * Loads Ssmas heads, combining fixed org, status and access rules with the user's own
 * criteria.
 */
public class SsmasDBT extends DatabaseBufferingThread {
    @Override
    public void setup() {
        // Absent from the enquiry context, generic mode defaults to false.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // setup stops here when no application home is found, leaving the statement fields unset.
        if (applicationHome == null) {
            return;
        }
        
        List<Object> parameters = new ArrayList<>();
         
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The mandatory clause is built first so its values precede the user's in the shared
            // list.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            // Generic mode ORs the user's criteria, letting a match on any one pass; normal mode
            // requires all. The mandatory clause is ANDed in either way.
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String criteria = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Access control runs against a separate ApplicationHomeVariable built from the home, so
        // the SSN code is set on that object and not on applicationHome itself.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // User access control is applied under the SSN application code.
        modifiedApplicationHomeVariable.setHomeAppCode("SSN");
        // docId is the default ordering when no order items are given.
        String sql = SQLUtility.toSQL(Ssmas.class, null,criteria)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = parameters.toArray();
        // The parameter array is a copy, so clearing the list here does not affect it.
        parameters.clear();
    }
   
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();        
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        String userId = applicationHome.getUserId();
        
        CriteriaItem orgCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgCriteriaItem.addValue(orgId);
        criteriaItems.add(orgCriteriaItem);
        
        String trninactivdoc = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgItem = new CriteriaItem("statusFlg", Character.class);
        // TRNINACTIVDOC equal to Y lets status F through as well as E; any other value, or none,
        // keeps status E only.
        if ("Y".equals(trninactivdoc)) {
            statusFlgItem.setKeyWord(" IN ");
            statusFlgItem.addValue('E');
            statusFlgItem.addValue('F');
        } else {        
            statusFlgItem.setKeyWord("=");
            statusFlgItem.setValue('E');
        } 
        criteriaItems.add(statusFlgItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            //return common clause if they are admin
            return criteriaItems;
        }
        // Rows with no store (null or empty) always pass; otherwise the store must belong to the
        // org, not be type W or I, and be linked to the location or assigned to the user.
        CriteriaItem storeIdCI = new CriteriaItem("(STORE_ID IN (SELECT STORE_ID FROM STOREMAS " +
                    "WHERE ORG_ID = ? AND STORE_TYPE NOT IN ('W','I') " +
                    "AND (STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?) " +
                    "OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))) OR STORE_ID IS NULL OR STORE_ID = '')");
        // Values follow the placeholder order in the store clause: org, then location, then user.
        storeIdCI.addValue(orgId);
        storeIdCI.addValue(locId);
        storeIdCI.addValue(userId);
        criteriaItems.add(storeIdCI);
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccont)) {
            // restrict to locations assigned to the user
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }        
        return criteriaItems;
    }    
    
    public SsmasDBT(Block block) {
        super(block);
    }
}
