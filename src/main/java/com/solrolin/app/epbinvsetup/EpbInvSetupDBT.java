/*
 * Builds the query that loads EpbInvSetup rows from the current search criteria. There is no
 * master/detail split because this is the top block. It writes the SQL and the parameter array
 * that the base class runs, one parameter per placeholder.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.Block;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbInvSetup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbInvSetupDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(EpbInvSetupDBT.class);

    public EpbInvSetupDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String preloadedClause;

        // A null genericMode is treated as false, which joins the criteria with AND. Only an
        // explicit true joins them with OR.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // Queries EpbInvSetup directly. Without user ordering, rows are sorted by orgId, then
        // recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(EpbInvSetup.class, null, preloadedClause) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{"orgId", "recKey"}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Safe to clear because toArray has already copied the values.
        parameters.clear();
    }
}
