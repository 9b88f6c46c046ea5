/*
 * Builds the prepared SQL and parameters the vessel block uses to load Mlvessel rows. setup forms
 * a first clause from whether an ApplicationHome is found and a second from the block's criteria.
 * It joins those criteria with OR in generic mode and with AND otherwise, connects the two clauses
 * with AND, and appends an ORDER BY that defaults to vslId. The parameters gathered while the
 * clauses are built become preparedStatementParameters.
 */
package com.solrolin.app.mlvessel;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlvessel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlvesselDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(MlvesselDBT.class);
    
    public MlvesselDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Read from the master context; a missing value is null and is treated as non-generic
        // below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        String clause1, clause2, clause3;
        if (applicationHome != null) {
            // With an ApplicationHome present, the first clause is built from an empty criteria
            // array.
            List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
            CriteriaItem[] criteriaItems = criteriaItemList.toArray(new CriteriaItem[0]);
            clause1 = SQLUtility.toClauseWithAnds(criteriaItems, feedBackParameters);
            criteriaItemList.clear();
            Arrays.fill(criteriaItems, null);
        } else {
            // Without an ApplicationHome the first clause is NEVER_TRUE, so the AND-connected
            // query matches no rows.
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, feedBackParameters);
        }
        
        // The null check guards the unboxing of genericMode; for criteria a=1 and b=2, generic
        // mode gives a OR b, otherwise a AND b.
        if (genericMode != null && genericMode) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        // clause1 and clause2 write into the same feedBackParameters list in that order, which
        // keeps the parameter order matching the placeholders.
        clause3 = SQLUtility.connectClausesWithAnds(new String[] { clause1, clause2 });
        // With no user order items the rows are sorted by vslId, passing an empty direction array;
        // otherwise the block's order items decide.
        super.preparedStatementSQL = SQLUtility.toSQL(Mlvessel.class, null, clause3)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"vslId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values, so clearing the list does not affect the stored
        // parameters.
        feedBackParameters.clear();
    }
}
