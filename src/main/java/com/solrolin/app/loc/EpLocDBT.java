/*
 * Builds the prepared SELECT for EpLoc rows before the buffering thread runs it. setup builds a
 * first clause that depends on whether an application home is found, and a second clause from the
 * block's criteria items. It joins both with AND and appends an ORDER BY. The bound values from
 * each clause go into one shared list in build order, which becomes preparedStatementParameters.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpLoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpLocDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();

        String clause1;

        // Without an application home, the first clause is built from the NEVER_TRUE item alone.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            clause1 = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String clause2;
        // A null genericMode counts as false. With criteria on, say, name and cityId, generic mode
        // joins them with OR, otherwise with AND.
        if (genericMode != null && genericMode) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        String clause = SQLUtility.connectClausesWithAnds(new String[]{clause1, clause2});

        // With no order items, rows sort by locId, and an empty direction array is passed.
        super.preparedStatementSQL = SQLUtility.toSQL(EpLoc.class, null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"locId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));

        // toArray copies the values, so clearing the list afterwards leaves the statement
        // parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(EpLocDBT.class);

    public EpLocDBT(Block abstractBlock) {
        super(abstractBlock);
    }
}
