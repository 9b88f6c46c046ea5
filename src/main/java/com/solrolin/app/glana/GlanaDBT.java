/*
 * Builds the prepared SELECT and its parameter list for the header block's Glana query, combining
 * a fixed restriction with the user's search criteria and a default ordering.
 */
package com.solrolin.app.glana;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Glana;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GlanaDBT extends DatabaseBufferingThread {
    
    @Override
	public void setup() {
        
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // One list collects the parameters of both clauses, in the same order as their
        // placeholders appear in the joined clause.
        List parameters = new ArrayList();
        String clause0;
        
        // With an application home there are no fixed criteria, so clause0 comes from an empty
        // array; without one, NEVER_TRUE is used so the query can return no rows.
        if (applicationHome != null) {
            // no mandatory criteria for the header block
            List criteriaItems = new ArrayList();

            CriteriaItem[] criteriaItemsArray = (CriteriaItem[]) criteriaItems.toArray(new CriteriaItem[0]);
            clause0 = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            CriteriaItem[] criteriaItemsArray = new CriteriaItem[] {CriteriaItem.NEVER_TRUE};
            clause0 = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
        }
        
        String clause1;
        // A null genericMode counts as false; in generic mode the user criteria are joined with
        // OR, otherwise with AND.
        if (genericMode != null && genericMode.booleanValue()) {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        String[] clauses = {clause0, clause1};
        String clause = SQLUtility.connectClausesWithAnds(clauses);
        
        // Sorts by glanaId unless the block supplies its own order items.
        super.preparedStatementSQL = SQLUtility.toSQL(Glana.class, null, clause)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[] {"glanaId"}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();

    }

    public GlanaDBT(Block block) {
		super(block);
	}

    private static final Log LOG = LogFactory.getLog(GlanaDBT.class);
    
}
