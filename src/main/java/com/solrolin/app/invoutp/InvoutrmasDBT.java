/*
 * Builds the parameterized SQL that this buffering thread runs to load rows of InvoutrmasView.
 * setup() combines fixed criteria from getMandatoryCriteriaItems with the block's own search
 * criteria and adds an ordering. The SQL is then made compatible with user access control. One
 * shared parameter list collects values in the same order the clauses are built, so each value
 * lines up with its placeholder. The final SQL and parameters go into the inherited fields, with
 * local set to false.
 */
package com.solrolin.app.invoutp;

import com.bririren.beans.InvoutrmasView;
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

public class InvoutrmasDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        // Defaults to false when the enquiry context has no value; a null result is also treated
        // as false below.
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without a home there is no org, location or user to filter by, so setup returns and
        // leaves the prepared statement fields unset.
        if (applicationHome == null) {
            return;
        }
        
        List<Object> feedBackParameters = new ArrayList<>();
        String mandatorySQL;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatorySQL = null;
        } else {
            // The mandatory clause is converted before the search clause, so its values come first
            // in feedBackParameters, matching the order in which the two clauses are joined below.
            mandatorySQL = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }        
        
        String preloadedSearchingSQL;
        // In generic mode any single search criterion may match (OR); otherwise all must match
        // (AND).
        if (genericMode != null && genericMode) {
            preloadedSearchingSQL = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedSearchingSQL = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedSearchingSQL = SQLUtility.connectClausesWithAnds(new String[]{mandatorySQL, preloadedSearchingSQL});

        // The app code is changed on a new ApplicationHomeVariable built from the home, not on the
        // home itself.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVOUTRN"); //user access control is applied as for the INVOUTRN application
        // With no order items from the block, rows are sorted by docId.
        String pattern = SQLUtility.toSQL(InvoutrmasView.class, null, combinedSearchingSQL) 
                + ((super.getOrderItems().length == 0) ?
                    SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{})
                    : SQLUtility.toOrderBy(super.getOrderItems()));

        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(pattern, modifiedApplicationHomeVariable);
        
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // The value order must match the ? placeholders in the final SQL.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Org and status criteria are always returned; store and location limits are added only for
     * non-admin users.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        String userId = applicationHome.getUserId();
        
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // When TRNINACTIVDOC is "Y", status E or F is accepted; any other value, including null,
        // accepts only E.
        if ("Y".equals(trninactivdocSetting)) {
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }
        criteriaItems.add(statusFlgCriteriaItem);
        
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }

        CriteriaItem storeIdCriteriaItem = new CriteriaItem(
                    "(STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? AND STORE_TYPE NOT IN ('W','I') AND (STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?) OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))) OR STORE_ID IS NULL OR STORE_ID = '')");        
        // Values are added in placeholder order: org, location, user.
        storeIdCriteriaItem.addValue(orgId);
        storeIdCriteriaItem.addValue(locId);
        storeIdCriteriaItem.addValue(userId);   
        criteriaItems.add(storeIdCriteriaItem);
        
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // When DOCLOCCONT is "Y", rows are further limited to locations assigned to the user.
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);   
            criteriaItems.add(locIdCriteriaItem);
        }
        
        return criteriaItems;
    }

    public InvoutrmasDBT(Block block) {
        super(block);
    }   
}
