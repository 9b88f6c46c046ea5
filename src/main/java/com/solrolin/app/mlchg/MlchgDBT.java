/*
 * Builds the query for the Mlchg header block. setup joins a clause that depends on the
 * application home with a clause built from the user's criteria, then stores the SQL and its
 * positional parameters in inherited fields. It falls back to ordering by chgId.
 */
package com.solrolin.app.mlchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlchg;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlchgDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MlchgDBT.class);


    public MlchgDBT(Block block) {
        super(block);
    }
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // One list collects the parameters of both clauses in the order they are built, which
        // matches their order in clause2.
        List parameters = new ArrayList();
        String clause0;
        // Without a home, clause0 is built from NEVER_TRUE; with one, it is built from an empty
        // criteria array.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            clause0 = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            java.util.Arrays.fill(criteriaItemsArray,null);
        } else {
            clause0 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String clause1;
        // A null genericMode counts as false. For example, criteria chgId=A and chgFlg=B are ORed
        // only in generic mode, matching rows that have either value.
        if (genericMode != null && genericMode) {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String clause2 = SQLUtility.connectClausesWithAnds(new String[]{clause0, clause1});
        // With no user order items, results are sorted by chgId; otherwise the user's order
        // replaces it.
        super.preparedStatementSQL = SQLUtility.toSQL(Mlchg.class, null, clause2) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"chgId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
