/*
 * Builds the one prepared SQL query, with its bind values, that this buffering thread runs to load
 * QUOTMAS_VIEW rows. setup joins a mandatory filter (organisation, plus customer and location
 * limits for non-admin users) to the criteria already set on the thread. It then adds an ordering
 * and passes the text through the user access control rewrite for the QUOTN application. Bind
 * values are collected in one list as each clause is built, so their order follows the clause
 * order in the final text. The result is left in local, preparedStatementSQL and
 * preparedStatementParameters for the superclass to use.
 */
package com.solrolin.app.quot;

import com.bririren.beans.QuotmasView;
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

/**
 * Buffers QUOTMAS_VIEW rows for the enquiry, limited to the login organisation and, for non-admin
 * users, to their customer and location access.
 */
public class QuotmasViewDBT extends DatabaseBufferingThread{

    @Override
    public void setup() {
        // A missing genericMode value in the enquiry context counts as false, so the preloaded
        // criteria are then joined with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home there is no organisation or user to filter by, so setup
        // returns and leaves the statement fields as they were.
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        String sql;
        String orderBy;
        
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryFieldClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()){
            // Mandatory values enter feedBackParameters before the preloaded ones, matching the
            // mandatory clause's place first in the connected clause; a non-admin with DOCLOCCONT
            // set to Y gives orgId, then userId, then the criteria values.
            mandatoryFieldClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }else{
            mandatoryFieldClause = null;
        }
        String preloadedFieldClause;
        if (genericMode!=null && genericMode.booleanValue()){
            // In generic mode a row matching any one preloaded criterion qualifies, but the
            // mandatory clause is still joined with AND, so this cannot widen the organisation or
            // access limits.
            preloadedFieldClause = SQLUtility.toClauseWithOrs(this.getCriteriaItems(), feedBackParameters);
        }else{
            preloadedFieldClause = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), feedBackParameters);
        }
        String fieldClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryFieldClause,
            preloadedFieldClause
        });
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The access control rewrite below runs as application QUOTN, not as the login's own
        // application code.
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");
        sql = SQLUtility.toSQL(QuotmasView.class, null, fieldClause);
        // With no ordering chosen by the user, rows come back ordered by docId.
        if (super.getOrderItems().length==0){
            orderBy = SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]);
        }else{
            orderBy = SQLUtility.toOrderBy(this.getOrderItems());
        }
        sql += orderBy;
        // ORDER BY is appended before this call, so the rewrite receives the whole statement.
        String modifiedSQL = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        
        this.local = false;
        this.preparedStatementSQL = modifiedSQL;
        // List.toArray returns a new array, so the clear below does not empty the parameters
        // handed to the superclass.
        this.preparedStatementParameters = feedBackParameters.toArray();
        
        feedBackParameters.clear();
    }
    
    /**
     * Returns the filters every row must pass; the list always holds at least the ORG_ID item,
     * which is added first.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome){
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins see every row of their organisation, with no customer or location limits.
        if(isAdmin){
            return criteriaItems;
        }          
        
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "QUOTMAS_VIEW");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // The first "AND " is removed so the clause can stand as its own item for
            // toClauseWithAnds to join; a null or empty clause adds nothing.
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Location limits apply only when the DOCLOCCONT setting is exactly "Y", and restrict rows
        // to the user's locations listed in EP_USER_LOC.
        if("Y".equals(docloccontSetting)){
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        
        return criteriaItems;
    }

    public QuotmasViewDBT(Block block){
        super(block);
    }    
}
