/*
 * Builds the prepared SQL and its parameters for fetching Invtrntype rows for the master block.
 * setup first builds a mandatory org filter taken from the application home. It then combines that
 * filter with the user's criteria items and appends an order by clause. The result is left in the
 * inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.invtrntype;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrntype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database Buffering Thread for master block
 *
 */
public class InvtrntypeDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrntypeDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public InvtrntypeDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        String clause;
        String mandatoryClause;
        // All clause builders below append to this one list, mandatory clause first, which matches
        // the order in which the clauses are joined.
        List parameters = new ArrayList();
        //
        ApplicationHome applicationHome = super.findApplicationHome();
        // This value is looked up in the master context and may be null, which is treated the same
        // as false.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        //
        // Build the mandatory clause of the searching criteria
        //
        if (applicationHome != null) {
            List<CriteriaItem> mandatoryClauseCriteriaItemList = new ArrayList<CriteriaItem>();
            CriteriaItem mandatoryClauseCriteriaItem;

            mandatoryClauseCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            mandatoryClauseCriteriaItem.setKeyWord("=");
            mandatoryClauseCriteriaItem.setValue(applicationHome.getOrgId());
            mandatoryClauseCriteriaItem.setIncludingNull(false);
            mandatoryClauseCriteriaItemList.add(mandatoryClauseCriteriaItem);

            CriteriaItem[] criteriaItems = mandatoryClauseCriteriaItemList.toArray(new CriteriaItem[] {});
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItems, parameters);

            mandatoryClauseCriteriaItemList.clear();
            Arrays.fill(criteriaItems, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        //
        // Build the preloaded clause which will be used in the searching result filtering
        //
        if (genericMode != null && genericMode.booleanValue()) {
            clause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        //
        // Connect the mandatory and preloaded clauses to form of the searching criteria
        //
        clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, clause});
        //
        // Create the SQL ready to execute
        //
        super.preparedStatementSQL = SQLUtility.toSQL(Invtrntype.class, null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"invtrntypeId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
