/*
 * Builds the parameterized preload query for a block that shows InvinrmasView records. setup gets
 * the mandatory criteria from getMandatoryCriteriaItems and the block's own criteria, and turns
 * each into a clause. It joins the clauses, appends an ordering, wraps the SQL for user access
 * control under the INVINRN app code, then stores the SQL and its parameters in inherited fields.
 * One list collects the parameters, so the mandatory values come before the block criteria values,
 * the same order in which the clauses are passed when joined.
 */
package com.solrolin.app.invin;

import com.bririren.beans.InvinrmasView;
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

public class InvinrmasDBT extends DatabaseBufferingThread{
    @Override
    public void setup(){
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home, the method returns before any SQL or parameters are set on the
        // thread.
        if (applicationHome == null){
            return;
        }
       
        // Each clause-building call appends the values for its placeholders to this list, so the
        // order of the calls decides the order of the parameters.
        List<Object> feedBackParameters = new ArrayList();
        
        //
        // Mandatory where criteria items
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        
        String mandatoryClause = null;
        // A null or empty list leaves mandatoryClause null; the list is cleared once its values
        // are copied into the parameter list.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()){
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        
        //
        // Criteria items of preload SQL
        String preloadedClause = null;
        // The null check keeps a missing context value from failing on unboxing; generic mode then
        // falls back to AND.
        if (genericMode != null && genericMode){
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        }else{
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        //
        // Combined clause
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        
        //
        // App home instance
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("INVINRN");
        
        //
        // SQL
        String sql = SQLUtility.toSQL(InvinrmasView.class, null, combinedClause);
        
        //
        // Order condition
        String orderBy = (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        sql += orderBy;
        
        //
        // User Access Control compatible
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, applicationHomeVariable);
        
        //
        // Setup preload SQL with control prams
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // The array is copied from the list before the list is cleared below, so the clearing does
        // not empty the stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        //
        // Clean up
        feedBackParameters.clear();
    }
    
    /**
     * Creates the mandatory criteria items for the preload SQL.
     * @param applicationHome the application home
     * @return the criteria items
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome){
        List<CriteriaItem> criteriaItems = new ArrayList();
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        String userId = applicationHome.getUserId();
        
        //
        // Mandatory where clause item - orgId = ?
        CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(orgId);
        criteriaItems.add(criteriaItem);
        
        // Status filter depends on the TRNINACTIVDOC setting
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");

        // The operator and values are set in the branches below, depending on the setting.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        
        // Only an exact "Y" allows status E or F; any other value, including null, restricts it to
        // E.
        if ("Y".equals(trninactivdocSetting)) {
            criteriaItem.setKeyWord(" IN ");
            criteriaItem.addValue(Character.valueOf('E'));
            criteriaItem.addValue(Character.valueOf('F'));
        } else {
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(Character.valueOf('E'));
        }
        
        
        criteriaItems.add(criteriaItem);
    
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        
        // Admin users get only the organization and status criteria; the store and location
        // restrictions below are skipped.
        if ( isAdmin) {
            return criteriaItems;
        }
       
        //
        // Mandatory where clause item - storeId IN (...)
        criteriaItem = new CriteriaItem("(STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? AND STORE_TYPE NOT IN ('W','I') "+
                "AND (STORE_ID IN " +
                "(SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?)" +
                " OR (STORE_ID IN " +
                "(SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))) OR STORE_ID IS NULL OR STORE_ID = '')");
        // Values are added in placeholder order: organization, then location, then user.
        criteriaItem.addValue(orgId);
        criteriaItem.addValue(locId);
        criteriaItem.addValue(userId);
        criteriaItems.add(criteriaItem);

        // DOCLOCCONT = Y restricts to the user's locations
        String trnLocContSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        
        // This location restriction applies only to non-admin users, and only when the setting is
        // exactly "Y".
        if ("Y".equals(trnLocContSetting)) {
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }
        
        return criteriaItems;
    }
    
    public InvinrmasDBT(Block block){
        super(block);
    }
}
