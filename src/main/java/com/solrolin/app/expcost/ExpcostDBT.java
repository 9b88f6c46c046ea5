/*
 * Builds the SQL that loads Expcost rows. setup ANDs a clause limiting rows to the home org with a
 * clause built from the user's criteria items, then appends an ordering. The statement text and
 * its bound parameters go into the inherited preparedStatementSQL and preparedStatementParameters
 * fields. The parameters list is shared by every clause builder, so the values are collected in
 * the same order as their placeholders.
 */
package com.solrolin.app.expcost;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Expcost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpcostDBT extends DatabaseBufferingThread {

    public ExpcostDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Read from the master context with false as the fallback; only an explicit true switches
        // the criteria to OR.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String orgClause;
        String query;
        
        // Without a home the org clause is NEVER_TRUE, so the query returns no rows instead of
        // rows from every org.
        if (applicationHome != null) {
            List<CriteriaItem> orgCriteriaItemList = new ArrayList<CriteriaItem>();
            
            CriteriaItem orgCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            
            orgCriteriaItem.setKeyWord("=");
            orgCriteriaItem.setValue(applicationHome.getOrgId());
            orgCriteriaItem.setIncludingNull(false);
            orgCriteriaItemList.add(orgCriteriaItem);
            
            CriteriaItem[] orgCriteriaItemArray = orgCriteriaItemList.toArray(new CriteriaItem[0]);
            
            // The org value is appended to parameters first, matching the org clause's position
            // before the criteria clause in the final text.
            orgClause = SQLUtility.toClauseWithAnds(orgCriteriaItemArray, parameters);
            
            orgCriteriaItemList.clear();
            Arrays.fill(orgCriteriaItemArray, null);
        } else {
            orgClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        if (genericMode != null && genericMode.equals(true)) {
            // In generic mode a row matching any single criterion qualifies; otherwise every
            // criterion must match.
            query = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            query = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        // The org clause is always ANDed in, so even the OR form of the criteria stays within the
        // home org.
        query = SQLUtility.connectClausesWithAnds(new String[]{orgClause, query});
        
        // With no order items from the user, rows are sorted by fyear alone, and no direction
        // flags are given.
        super.preparedStatementSQL = SQLUtility.toSQL(Expcost.class, null, query) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"fyear"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final Log LOG = LogFactory.getLog(ExpcostDBT.class);
}
