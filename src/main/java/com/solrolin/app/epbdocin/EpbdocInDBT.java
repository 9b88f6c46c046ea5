/*
 * Builds the SQL and parameter array that load EpbdocIn header rows. setup joins a mandatory
 * clause, which is never true when no application home is found, with a clause built from the
 * block's search criteria. Those criteria are ORed in generic mode and ANDed otherwise, and a
 * default or user-chosen ordering is appended.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbdocIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbdocInDBT extends DatabaseBufferingThread {

    public EpbdocInDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final ApplicationHome applicationHome = findApplicationHome();
        final Boolean genericMode = (Boolean) findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<>();

        final String mandatoryClause;
        // With a home present the mandatory criteria list is empty, so this clause adds no filter
        // items of its own; without one, CriteriaItem.NEVER_TRUE makes the query return no rows.
        if (applicationHome != null) {
            final List<CriteriaItem> list = new ArrayList<>();
            final CriteriaItem[] array = list.toArray(new CriteriaItem[] {});

            mandatoryClause = SQLUtility.toClauseWithAnds(array, parameters);

            list.clear();
            Arrays.fill(array, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }

        final String preloadedClause;
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), parameters);
        }

        // parameters was filled by the mandatory clause first and the search clause second,
        // matching the placeholder order in the joined WHERE clause.
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[] { mandatoryClause, preloadedClause });

        // With no order items, rows sort by fromEpbId, then epbId.
        this.preparedStatementSQL = SQLUtility.toSQL(EpbdocIn.class, null, whereClause) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { "fromEpbId", "epbId" }) : SQLUtility.toOrderBy(getOrderItems()));
        this.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(EpbdocInDBT.class);
}
