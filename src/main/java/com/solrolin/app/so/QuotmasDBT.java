/*
 * Builds the parameterised SELECT over QuotmasView for a block but does not run it. setup combines
 * mandatory filters from getMandatoryCriteriaItems with the block's own criteria and appends an
 * ORDER BY. It then passes the SQL through a user access control rewrite and stores the SQL, its
 * parameters and local = false in inherited fields. Bind values are gathered into one list in the
 * same order as the placeholders of the combined where clause. The mandatory filters always cover
 * organisation and status, and add customer and location limits for non-admin users.
 */
package com.solrolin.app.so;

import com.bririren.beans.QuotmasView;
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

public class QuotmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        
        // A null genericMode is treated as false below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false); 
        ApplicationHome home = super.findApplicationHome();
        // Without an application home, setup prepares no statement and leaves the inherited SQL
        // fields unchanged.
        if (home == null) {
            return;
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The mandatory clause is built first, so its values enter feedBackParameters ahead of the
        // preloaded clause's values, matching their order in the connected where clause.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(home);
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();        
        }
        
        String preloadedClause = null;
        // In generic mode the block's criteria are ORed, so a row matching any one of them passes.
        // The mandatory clause is still ANDed on top, so the organisation and status limits always
        // hold.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        
       
        ApplicationHomeVariable homeVar = new ApplicationHomeVariable(home);
        homeVar.setHomeAppCode("QUOTN");
        // With no explicit order items, rows are sorted by docId, passed with an empty boolean
        // array.
        String sql = SQLUtility.toSQL(QuotmasView.class, null, whereClause) + 
                     ((super.getOrderItems().length == 0) ? 
                      SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) :
                      SQLUtility.toOrderBy(super.getOrderItems()));
        
        // The access-control rewrite reads its settings under the QUOTN app code through homeVar.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, homeVar);
        
        super.local = false;
        super.preparedStatementSQL = sql;
        // toArray copies the list, so clearing feedBackParameters on the next line leaves the
        // stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        
        String orgId = home.getOrgId();
        String userId = home.getUserId();
        
        // A raw-text item carries its own SQL with a ? placeholder and takes the org id through
        // addValue.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        
        // When TRNINACTIVDOC is "Y", status may be 'E' or 'F'; for null or any other value, only
        // 'E' is allowed.
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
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
        
        // Admin users return here with only the organisation and status filters.
        if (isAdmin) {
            return criteriaItems;
        }
        
        String userControlSQL;
        
        
        // The first "AND " in the returned clause is removed so it can stand as its own item
        // inside toClauseWithAnds; a null or empty clause adds nothing.
        userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(home), "QUOTMAS");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            // When DOCLOCCONT is "Y", rows are limited to locations listed for the user in
            // EP_USER_LOC, with userId bound to the subquery placeholder.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);   
        }
        
        return criteriaItems;
    }
    
    public QuotmasDBT(Block block) {
        super(block);
    }
    
}
