/*
 * Builds the prepared SQL and its parameters for loading Marking rows. setup first limits rows to
 * the current organisation, then adds the user's search criteria, joined by OR in generic mode and
 * by AND otherwise. It ANDs the two clauses and appends an ordering. All values go into one list
 * in the order the clauses are built, so placeholders and parameters line up.
 */
package com.solrolin.app.marking;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Marking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MarkingDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // retrieve necessary settings from referenced contexts
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);


        // prepare containers for SQL statement
        List<Object> parameters = new ArrayList<Object>();


        // prepare query limitation
        String clauseToLimitQuery;

        // Without a home, the NEVER_TRUE criterion produces a clause no row satisfies, so nothing
        // loads instead of every organisation's markings.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);

            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The org id is added to parameters here, before any search values, matching its
            // clause's position first in the combined WHERE.
            clauseToLimitQuery = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            clauseToLimitQuery = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }


        // prepare searching criterion and their connections
        String clauseForSearching;

        // A null or false genericMode falls through to AND, so every search criterion must hold.
        if (genericMode != null && genericMode.booleanValue()) {
            clauseForSearching = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clauseForSearching = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }


        // combine all clauses
        clauseForSearching = SQLUtility.connectClausesWithAnds(new String[]{clauseToLimitQuery, clauseForSearching});


        // final SQL
        super.preparedStatementSQL = SQLUtility.toSQL(Marking.class, null, clauseForSearching) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"marking"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The SQL above sorts by marking when the user chose no order items; otherwise the user's
        // ordering replaces it.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MarkingDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public MarkingDBT(Block block) {
        super(block);
    }
}
