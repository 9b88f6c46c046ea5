/*
 * Builds the header query: a SELECT over EpbdocOut whose WHERE clause ANDs an application-home
 * clause with the search criteria, followed by an ORDER BY. The SQL and its bound values are
 * stored in the superclass fields.
 */
package com.solrolin.app.epbdocout;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbdocOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbdocOutDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // A missing genericMode value arrives as null and is treated as false.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        // One list feeds both clauses and is filled in the order the clauses are joined, so
        // placeholders and values line up.
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        String applicationHomeClause;
        if (applicationHome != null) {
            // No home criteria are added, so the array handed on is empty.
            List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
            CriteriaItem[] criteriaItemArray = criteriaItemList.toArray(new CriteriaItem[0]);
            applicationHomeClause = SQLUtility.toClauseWithAnds(criteriaItemArray, preparedStatementParameters);
            criteriaItemList.clear();
            Arrays.fill(criteriaItemArray, null);
        } else { // no application home: match nothing
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE} , preparedStatementParameters);
        }
        
        String preloadedClause;
        // Generic mode ORs the criteria so that any one match qualifies. Otherwise every criterion
        // must hold, e.g. epbId equal to A and srcCode equal to S.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameters);
        }
        applicationHomeClause = SQLUtility.connectClausesWithAnds(new String[]{applicationHomeClause, preloadedClause});
        // With no order items given, rows are sorted by epbId and then toEpbId.
        super.preparedStatementSQL = SQLUtility.toSQL(EpbdocOut.class, null, applicationHomeClause) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_EPB_ID, PROPERTY_TO_EPB_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Copied out to an array before the working list is cleared.
        super.preparedStatementParameters = preparedStatementParameters.toArray();
        preparedStatementParameters.clear();
    }
    
    public EpbdocOutDBT(Block block) {
        super(block);        
    }
    
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private static final Log LOG = LogFactory.getLog(EpbdocOutDBT.class);
}
